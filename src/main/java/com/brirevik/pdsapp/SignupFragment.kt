/*
 * Collects the sign-up form, validates it and creates an account. A tap on the sign-up button
 * first checks every field in a fixed order, then asks FirebaseUserService whether a profile
 * already exists for the email. If no profile is found, it creates a Firebase Auth user and saves
 * the profile. If Auth is unavailable, it saves the profile alone instead. Every callback checks
 * _binding before touching views and posts its UI work through runOnUiThread. The terms checkbox
 * can only become checked through a "terms_accepted" fragment result.
 */
package com.brirevik.pdsapp

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brirevik.pdsapp.databinding.FragmentSignupBinding
import com.brirevik.pdsapp.utils.CredentialsManager
import com.brirevik.pdsapp.utils.FirebaseAuthService
import com.brirevik.pdsapp.utils.FirebaseUserService
import com.brirevik.pdsapp.utils.PasswordHasher
import com.brirevik.pdsapp.utils.SessionManager
import com.brirevik.pdsapp.utils.UserData
import java.util.Calendar

class SignupFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView. Asynchronous callbacks
     * test this field for null, because reading binding would throw once the view is gone.
     */
    private var _binding: FragmentSignupBinding? = null
    private val binding get() = _binding!!
    
    /**
     * Both managers are created in onViewCreated, before any click listener can run. They are only
     * written to after a profile has been saved.
     */
    private lateinit var sessionManager: SessionManager
    private lateinit var credentialsManager: CredentialsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        sessionManager = SessionManager(requireContext())
        credentialsManager = CredentialsManager(requireContext())
        
        // Must run after the managers are assigned, because the sign-up path reached from these
        // listeners calls both of them.
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.etBirthDate.setOnClickListener {
            showDatePicker()
        }
        
        binding.btnSignUp.setOnClickListener {
            if (validateInputs()) {
                performSignup()
            }
        }
        
        binding.tvSignIn.setOnClickListener {
            findNavController().navigate(R.id.loginFragment)
        }
        
        // A click reads the state the checkbox has already toggled to. Unchecking needs no
        // handling and simply leaves the box unchecked.
        binding.cbTermsAndCondition.setOnClickListener {
            if (binding.cbTermsAndCondition.isChecked) {
                // The box stays unchecked until the terms dialog reports acceptance.
                binding.cbTermsAndCondition.isChecked = false
                showTermsAndConditions()
            }
        }
        
        // The listener is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // It is registered on parentFragmentManager, the same manager showTermsAndConditions shows
        // the dialog on.
        parentFragmentManager.setFragmentResultListener("terms_accepted", viewLifecycleOwner) { _, _ ->
            binding.cbTermsAndCondition.isChecked = true
        }
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into the birth date field.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, selectedYear, selectedMonth, selectedDay ->
                // Format date as DD/MM/YYYY
                val formattedDate = String.format("%02d/%02d/%04d", selectedDay, selectedMonth + 1, selectedYear)
                binding.etBirthDate.setText(formattedDate)
            },
            year,
            month,
            day
        )
        
        // Set maximum date to today (prevent future dates)
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Returns true only when every check passes. Checks run top to bottom, and the first failure
     * shows its message, focuses its field (the terms check focuses nothing) and stops. Title,
     * middle name and suffix are never checked, so they may be empty.
     */
    private fun validateInputs(): Boolean {
        // Hide any previous error messages
        binding.tvErrorMessage.visibility = View.GONE
        
        val lastName = binding.etLastName.text.toString().trim()
        val firstName = binding.etFirstName.text.toString().trim()
        val motherMaidenName = binding.etMotherMaidenName.text.toString().trim()
        val birthDate = binding.etBirthDate.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val contactNo = binding.etContactNo.text.toString().trim()
        // Trimming happens before the length check, so spaces around the password neither count
        // toward the 8 characters nor become part of the stored password.
        val password = binding.etPassword.text.toString().trim()
        val passwordConfirmation = binding.etPasswordConfirmation.text.toString().trim()
        
        // Validate required fields
        if (TextUtils.isEmpty(lastName)) {
            showError("Last Name is required")
            binding.etLastName.requestFocus()
            return false
        }
        
        if (TextUtils.isEmpty(firstName)) {
            showError("First Name is required")
            binding.etFirstName.requestFocus()
            return false
        }
        
        if (TextUtils.isEmpty(motherMaidenName)) {
            showError("Mother's Maiden Name is required")
            binding.etMotherMaidenName.requestFocus()
            return false
        }
        
        if (TextUtils.isEmpty(birthDate)) {
            showError("Birth Date is required")
            binding.etBirthDate.requestFocus()
            return false
        }
        
        if (TextUtils.isEmpty(email)) {
            showError("Email is required")
            binding.etEmail.requestFocus()
            return false
        }
        
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showError("Please enter a valid email address")
            binding.etEmail.requestFocus()
            return false
        }
        
        if (TextUtils.isEmpty(contactNo)) {
            showError("Contact Number is required")
            binding.etContactNo.requestFocus()
            return false
        }
        
        // Validate contact number format (10 digits)
        val cleanContactNo = contactNo.replace(Regex("[^0-9]"), "")
        if (!cleanContactNo.matches(Regex("^\\d{10}$"))) {
            showError("Contact number must be exactly 10 digits")
            binding.etContactNo.requestFocus()
            return false
        }
        
        if (TextUtils.isEmpty(password)) {
            showError("Password is required")
            binding.etPassword.requestFocus()
            return false
        }
        
        if (password.length < 8) {
            showError("Password must be at least 8 characters")
            binding.etPassword.requestFocus()
            return false
        }
        
        if (TextUtils.isEmpty(passwordConfirmation)) {
            showError("Password confirmation is required")
            binding.etPasswordConfirmation.requestFocus()
            return false
        }
        
        if (password != passwordConfirmation) {
            showError("Passwords do not match")
            binding.etPasswordConfirmation.requestFocus()
            return false
        }
        
        // This is the last check. Because the listener reverts manual checking, the box is only
        // checked after a "terms_accepted" result.
        if (!binding.cbTermsAndCondition.isChecked) {
            showError("You must agree to the Terms and Conditions")
            return false
        }
        
        return true
    }
    
    /**
     * Re-reads the fields with the same trimming validateInputs used. The values passed on are
     * therefore the validated ones, unless a field changed after the tap.
     */
    private fun performSignup() {
        val title = binding.etTitle.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        val firstName = binding.etFirstName.text.toString().trim()
        val middleName = binding.etMiddleName.text.toString().trim()
        val suffix = binding.etSuffix.text.toString().trim()
        val motherMaidenName = binding.etMotherMaidenName.text.toString().trim()
        val birthDate = binding.etBirthDate.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val contactNo = binding.etContactNo.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        
        // Disable signup button during process
        binding.btnSignUp.isEnabled = false
        binding.btnSignUp.text = "Checking Email..."
        
        Log.d("SignupFragment", "Starting signup process for email: $email")
        
        // First check if email already exists
        checkEmailExists(email) { emailExists ->
            // The user may have left the screen while the check was pending: no view to update
            if (_binding == null) return@checkEmailExists
            
            if (emailExists) {
                // Email already exists, show error and stop signup
                requireActivity().runOnUiThread {
                    showError("Email has already been used. Please use a different email address.")
                    binding.etEmail.requestFocus()
                    binding.btnSignUp.isEnabled = true
                    binding.btnSignUp.text = "Create Account"
                }
                return@checkEmailExists
            }
            
            // Email doesn't exist, proceed with signup
            proceedWithSignup(title, lastName, firstName, middleName, suffix, motherMaidenName, birthDate, email, contactNo, password)
        }
    }
    
    /**
     * Reports true only when fetchUserData succeeds with a non-null profile. A successful fetch
     * returning null, a failed fetch and a thrown exception all report false.
     */
    private fun checkEmailExists(email: String, callback: (Boolean) -> Unit) {
        try {
            Log.d("SignupFragment", "Checking if email exists: $email")
            
            // Use FirebaseUserService to check if user data exists for this email
            FirebaseUserService.fetchUserData(email) { result ->
                if (result.isSuccess) {
                    val userData = result.getOrNull()
                    val exists = userData != null
                    Log.d("SignupFragment", "Email check result: exists=$exists")
                    callback(exists)
                } else if (result.isFailure) {
                    Log.e("SignupFragment", "Error checking email existence: ${result.exceptionOrNull()}")
                    // If there's an error, assume email doesn't exist to allow signup attempt
                    callback(false)
                }
            }
            
        } catch (e: Exception) {
            Log.e("SignupFragment", "Exception checking email existence", e)
            // If there's an exception, assume email doesn't exist to allow signup attempt
            callback(false)
        }
    }
    
    /**
     * Builds the profile, then tries Firebase Auth. When the Auth failure is classed as
     * service-unavailable, it saves the profile without Auth. Every ending re-enables the button
     * with the text "Create Account".
     */
    private fun proceedWithSignup(title: String, lastName: String, firstName: String, middleName: String, suffix: String, motherMaidenName: String, birthDate: String, email: String, contactNo: String, password: String) {
        
        binding.btnSignUp.text = "Creating Account..."
        
        Log.d("SignupFragment", "Proceeding with signup for available email: $email")
        
        // Create user data object
        val userData = UserData(
            email,
            PasswordHasher.hash(password),
            title,
            lastName,
            firstName,
            middleName,
            suffix,
            motherMaidenName,
            birthDate,
            "63${contactNo.replace(Regex("[^0-9]"), "")}", // Add 63 prefix to the digits
            System.currentTimeMillis(),
            System.currentTimeMillis(),
            true,
            binding.cbTermsAndCondition.isChecked,
            if (binding.cbTermsAndCondition.isChecked) System.currentTimeMillis() else 0L
        )
        
        Log.d("SignupFragment", "UserData created: ${userData.getFullName()}")
        Log.d("SignupFragment", "ApprovedUser field: ${userData.approvedUser}")
        Log.d("SignupFragment", "Approval status: ${userData.getApprovalStatus()}")
        
        // Create Firebase user account
        try {
            // The try only covers exceptions thrown while this call is being made. Failures
            // reported through result are handled inside the callback.
            FirebaseAuthService.createUser(email, password) { result ->
                if (result.isSuccess) {
                    Log.d("SignupFragment", "Firebase user created successfully")
                    
                    // Save user data to Firebase
                    FirebaseUserService.saveUserData(email, userData) { saveResult ->
                        if (saveResult.isSuccess) {
                            Log.d("SignupFragment", "User data saved to Firebase successfully")
                            
                            // Save credentials
                            credentialsManager.saveCredentials(email, password)
                            
                            // Save user session
                            sessionManager.saveUserSession(email, userData.getDisplayName(), userData.mobile)
                            
                            // Show success message
                            if (_binding == null) return@saveUserData
                            requireActivity().runOnUiThread {
                                // buildString with appendLine leaves a trailing newline after the
                                // last line of the toast text.
                                val successMessage = buildString {
                                    appendLine("✅ Account Created Successfully!")
                                    appendLine()
                                    appendLine("Welcome ${userData.getFullName()}!")
                                    appendLine("Email: $email")
                                    appendLine("Mobile: ${userData.getFormattedMobile()}")
                                    appendLine("Status: ${userData.getApprovalStatus()}")
                                    appendLine()
                                    appendLine("You can now sign in with your credentials.")
                                    appendLine("Your account is pending approval.")
                                }
                                
                                Toast.makeText(requireContext(), successMessage, Toast.LENGTH_LONG).show()
                                
                                // Re-enable the button
                                binding.btnSignUp.isEnabled = true
                                binding.btnSignUp.text = "Create Account"
                                
                                // Navigate to login page
                                findNavController().navigate(R.id.loginFragment)
                            }
                        } else if (saveResult.isFailure) {
                            Log.e("SignupFragment", "Failed to save user data: ${saveResult.exceptionOrNull()}")
                            if (_binding == null) return@saveUserData
                            // Auth already holds the account at this point, so the user is still
                            // sent to login rather than left to retry sign-up.
                            requireActivity().runOnUiThread {
                                showError("Account created but failed to save profile data. Please try logging in.")
                                binding.btnSignUp.isEnabled = true
                                binding.btnSignUp.text = "Create Account"
                                
                                // Navigate to login page anyway
                                findNavController().navigate(R.id.loginFragment)
                            }
                        }
                    }
                } else if (result.isFailure) {
                    Log.e("SignupFragment", "Failed to create Firebase user: ${result.exceptionOrNull()}")
                    
                    // The fallback is only for Firebase Auth being unavailable (configuration or
                    // network); a refusal, such as an email already registered, stops the sign-up.
                    if (!FirebaseAuthService.isServiceUnavailable(result.exceptionOrNull())) {
                        // An exception without a message produces "Failed to create account: "
                        // with nothing after the colon.
                        val authError = result.exceptionOrNull()?.message ?: ""
                        if (_binding == null) return@createUser
                        requireActivity().runOnUiThread {
                            showError("Failed to create account: $authError")
                            binding.btnSignUp.isEnabled = true
                            binding.btnSignUp.text = "Create Account"
                        }
                        return@createUser
                    }
                    
                    // Fallback: Save user data without Firebase Auth
                    Log.d("SignupFragment", "Attempting fallback signup without Firebase Auth")
                    // Uses the same profile object as the Auth path. The only difference on
                    // success is the toast wording.
                    FirebaseUserService.saveUserData(email, userData) { saveResult ->
                        if (saveResult.isSuccess) {
                            Log.d("SignupFragment", "User data saved to Firebase (fallback) successfully")
                            
                            // Save credentials
                            credentialsManager.saveCredentials(email, password)
                            
                            // Save user session
                            sessionManager.saveUserSession(email, userData.getDisplayName(), userData.mobile)
                            
                            // Show success message
                            if (_binding == null) return@saveUserData
                            requireActivity().runOnUiThread {
                                val successMessage = buildString {
                                    appendLine("✅ Account Created Successfully!")
                                    appendLine()
                                    appendLine("Welcome ${userData.getFullName()}!")
                                    appendLine("Email: $email")
                                    appendLine("Mobile: ${userData.getFormattedMobile()}")
                                    appendLine("Status: ${userData.getApprovalStatus()}")
                                    appendLine()
                                    appendLine("(Development Mode - Firebase Auth unavailable)")
                                    appendLine("Your account is pending approval.")
                                }
                                
                                Toast.makeText(requireContext(), successMessage, Toast.LENGTH_LONG).show()
                                
                                // Re-enable the button
                                binding.btnSignUp.isEnabled = true
                                binding.btnSignUp.text = "Create Account"
                                
                                // Navigate to login page
                                findNavController().navigate(R.id.loginFragment)
                            }
                        } else if (saveResult.isFailure) {
                            // Unlike the Auth path, a failed fallback save leaves the user on the
                            // sign-up screen to try again.
                            Log.e("SignupFragment", "Failed to save user data (fallback): ${saveResult.exceptionOrNull()}")
                            if (_binding == null) return@saveUserData
                            requireActivity().runOnUiThread {
                                showError("Failed to create account. Please try again.")
                                binding.btnSignUp.isEnabled = true
                                binding.btnSignUp.text = "Create Account"
                            }
                        }
                    }
                }
            }
            
        } catch (e: Exception) {
            Log.e("SignupFragment", "Error during signup process", e)
            // Unlike the callback paths, this branch runs before the _binding check that the
            // callbacks use.
            requireActivity().runOnUiThread {
                showError("An error occurred during signup. Please try again.")
                binding.btnSignUp.isEnabled = true
                binding.btnSignUp.text = "Create Account"
            }
        }
    }
    
    /**
     * Shows the dialog on parentFragmentManager. Acceptance reaches this fragment only through the
     * "terms_accepted" listener registered in setupClickListeners.
     */
    private fun showTermsAndConditions() {
        val dialog = TermsAndConditionsDialogFragment()
        dialog.show(parentFragmentManager, "TermsAndConditionsDialog")
    }

    /**
     * Reuses one message view, so a new error replaces the previous one. validateInputs hides it
     * at the start of each tap.
     */
    private fun showError(message: String) {
        binding.tvErrorMessage.text = message
        binding.tvErrorMessage.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view. Clearing the field lets pending callbacks see null
        // and skip their view updates.
        _binding = null
    }
}

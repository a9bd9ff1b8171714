/*
 * Signs a user in with email and password and routes the result. Button taps run local checks
 * first, and only a passing form goes to FirebaseUserService. On success the credentials and a
 * session are stored whatever the approval state. An approved user is sent to DashboardActivity in
 * a fresh task, and a pending one stays here with an error and a cleared password. A rejected
 * login shows an error. The binding lives only between onCreateView and onDestroyView, and the
 * request callback checks it before touching any view.
 */
package com.brirevik.pdsapp

import android.content.Intent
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
import com.brirevik.pdsapp.databinding.FragmentLoginBinding
import com.brirevik.pdsapp.utils.CredentialsManager
import com.brirevik.pdsapp.utils.FirebaseUserService
import com.brirevik.pdsapp.utils.SessionManager

class LoginFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!
    
    /**
     * Both managers are created in onViewCreated, so they can be used only after the view exists.
     */
    private lateinit var sessionManager: SessionManager
    private lateinit var credentialsManager: CredentialsManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        sessionManager = SessionManager(requireContext())
        credentialsManager = CredentialsManager(requireContext())

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Login button
        binding.btnLogin.setOnClickListener {
            if (validateInputs()) {
                performLogin()
            }
        }

        // Sign up link
        binding.tvSignUp.setOnClickListener {
            findNavController().navigate(R.id.signupFragment)
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message shows and
     * focus moves to the field at fault. For example, an empty email with a short password reports
     * only "Email is required".
     */
    private fun validateInputs(): Boolean {
        val email = binding.etEmail.text.toString().trim()
        // The password is trimmed before checking, so "  abc12 " counts as 5 characters and fails
        // the 6-character minimum; performLogin sends the same trimmed value.
        val password = binding.etPassword.text.toString().trim()
        
        // Clear previous error message
        binding.tvErrorMessage.visibility = View.GONE
        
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
        
        if (TextUtils.isEmpty(password)) {
            showError("Password is required")
            binding.etPassword.requestFocus()
            return false
        }
        
        if (password.length < 6) {
            showError("Password must be at least 6 characters")
            binding.etPassword.requestFocus()
            return false
        }
        
        return true
    }

    private fun performLogin() {
        val email = binding.etEmail.text.toString().trim()
        val password = binding.etPassword.text.toString().trim()
        
        // Show loading state
        binding.btnLogin.isEnabled = false
        // The disabled button stops a second tap from starting another request while one is
        // pending, and every path that stays on this screen enables it again.
        binding.btnLogin.text = "Signing In..."
        
        // Validate credentials against Firebase users table
        Log.d("LoginFragment", "Validating credentials against Firebase users table for email: $email")
        
        // The callback gets a Result: success carries the user record, and failure means the
        // credentials were rejected.
        FirebaseUserService.validateUserCredentials(email, password) { result ->
            // The user may have left the screen while the request was pending: no view to update
            if (_binding == null) return@validateUserCredentials
            
            if (result.isSuccess) {
                // The record may be null even on success, and the fallbacks below then give not
                // approved, status "Unknown", and a name taken from the email.
                val userData = result.getOrNull()
                
                Log.d("LoginFragment", "Credentials valid, user data: ${userData?.email}")
                
                // SUCCESS: Credentials are correct in Firebase
                // Save credentials locally
                credentialsManager.saveCredentials(email, password)
                
                // Check approval status
                val isApproved = userData?.isApproved() ?: false
                val approvalStatus = userData?.getApprovalStatus() ?: "Unknown"
                
                Log.d("LoginFragment", "User approval status: $approvalStatus (Approved: $isApproved)")
                
                // Extract user info for session storage (even if not approved)
                val displayName = userData?.getDisplayName() ?: email.substringBefore("@")
                // Without a name, the display name is the part of the email before the "@", which
                // validateInputs guarantees exists. An empty mobile number leaves the Mobile line
                // out of both toasts.
                val mobileNumber = userData?.mobile ?: ""
                
                // Save session info regardless of approval status
                sessionManager.saveUserSession(email, displayName, mobileNumber, isApproved)
                
                // The session is saved before the approval branch, so a pending user is stored
                // with isApproved false instead of not at all.
                Log.d("LoginFragment", "User session saved with mobile: '$mobileNumber'")
                
                // All view updates from the callback are posted to the activity's main thread.
                requireActivity().runOnUiThread {
                    if (isApproved) {
                        // Show success message for approved users
                        val successMessage = buildString {
                            appendLine("✅ Login Successful!")
                            appendLine()
                            appendLine("Welcome back, ${userData?.getFullName() ?: displayName}!")
                            if (mobileNumber.isNotEmpty()) {
                                appendLine("Mobile: $mobileNumber")
                            }
                            appendLine("Status: $approvalStatus")
                        }
                        
                        Toast.makeText(requireContext(), successMessage, Toast.LENGTH_LONG).show()
                        
                        // Navigate to dashboard
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        // CLEAR_TASK with NEW_TASK makes the dashboard the root of a new task, so
                        // pressing Back there does not return to this login screen.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } else {
                        // Show message for pending users
                        val pendingMessage = buildString {
                            appendLine("❌ Access Denied - Account Pending Approval")
                            appendLine()
                            appendLine("Welcome, ${userData?.getFullName() ?: displayName}!")
                            if (mobileNumber.isNotEmpty()) {
                                appendLine("Mobile: $mobileNumber")
                            }
                            appendLine("Status: $approvalStatus")
                            appendLine()
                            appendLine("Your account is still pending approval.")
                            appendLine("Please wait for administrator approval.")
                            appendLine()
                            appendLine("You will be notified once approved.")
                        }
                        
                        Toast.makeText(requireContext(), pendingMessage, Toast.LENGTH_LONG).show()
                        
                        // Clear password field and restore button
                        binding.etPassword.setText("")
                        // Pending users stay on this screen with the password cleared and the
                        // button enabled, so they can try again.
                        binding.etPassword.requestFocus()
                        binding.btnLogin.isEnabled = true
                        binding.btnLogin.text = "Sign In"
                        
                        // Show error message in UI
                        showError("Account pending approval. Please wait for administrator approval.")
                    }
                }
                
            } else if (result.isFailure) {
                // FAILURE: Credentials were rejected
                Log.e("LoginFragment", "Invalid credentials: ${result.exceptionOrNull()}")
                
                // A rejection only shows an error and enables the button again, and the typed
                // password is kept.
                requireActivity().runOnUiThread {
                    showError("Invalid email or password")
                    
                    // Restore button state
                    binding.btnLogin.isEnabled = true
                    binding.btnLogin.text = "Sign In"
                }
            }
        }
    }
    
    /**
     * The message stays visible until the next validateInputs call hides it again.
     */
    private fun showError(message: String) {
        binding.tvErrorMessage.text = message
        binding.tvErrorMessage.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is null, a login callback that arrives late sees it and returns without
        // touching the destroyed views.
        _binding = null
    }
}

package com.brirevik.pdsapp

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.databinding.FragmentPdsFormBinding
import com.brirevik.pdsapp.utils.SessionManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PDSFormFragment : Fragment() {
    
    private var _binding: FragmentPdsFormBinding? = null
    /**
     * Throws NullPointerException if read while _binding is null, such as before onCreateView
     * assigns it.
     */
    private val binding get() = _binding!!
    
    // SQLite manager and session manager
    private lateinit var recordManager: SQLiteRecordManager
    private lateinit var sessionManager: SessionManager
    
    // Add children table helper
    private lateinit var childrenTableHelper: ChildrenTableHelper
    
    // Add work experience table helper
    private lateinit var workExperienceTableHelper: WorkExperienceTableHelper
    
    // Add voluntary work table helper
    private lateinit var voluntaryWorkTableHelper: VoluntaryWorkTableHelper
    
    // Add learning and development table helper
    private lateinit var learningDevelopmentTableHelper: LearningDevelopmentTableHelper
    
    // Add other information table helper
    private lateinit var otherInformationTableHelper: OtherInformationTableHelper
    
    // Add civil service table helper
    private lateinit var civilServiceTableHelper: CivilServiceTableHelper
    
    // Add references table helper
    private lateinit var referencesTableHelper: ReferencesTableHelper

    // Time of the last save button tap, used to detect double taps
    private var lastClickTime = 0L

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentPdsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize SQLite manager
        recordManager = SQLiteRecordManager(requireContext())
        // Both managers must be assigned before setupUI, because setupFormFields reads
        // sessionManager and a lateinit read before assignment throws
        // UninitializedPropertyAccessException.
        sessionManager = SessionManager(requireContext())
        
        // Clear any duplicate records on startup
        clearDuplicatesOnStartup()
        
        setupUI()
        loadExistingData()
    }

    private fun setupUI() {
        try {
            // Set up titles
            binding.textViewTitle?.text = "Personal Data Sheet"
            binding.textViewSubtitle?.text = "CS Form No. 212 Revised 2017"
            
            // Initialize editable form fields
            setupFormFields()
            
            // Set up children table
            setupChildrenTable()
            
            // Set up work experience table
            setupWorkExperienceTable()
            
            // Set up date pickers
            setupDatePickers()
            
            // Set up "Same as Residential Address" button
            setupSameAsResidentialButton()
            
            // Set up save button
            binding.buttonSave?.setOnClickListener {
                // The first tap always saves, because lastClickTime starts at 0. With taps at 1000
                // ms and 1300 ms, the gap of 300 is under 500, so the second tap clears duplicates
                // instead of saving again.
                val currentTime = System.currentTimeMillis()
                // Two taps within 500 ms count as a double tap
                if (lastClickTime != 0L && currentTime - lastClickTime < 500) {
                    // Double-tap detected - clear duplicates
                    clearAllDuplicates()
                } else {
                    // Normal single tap - save data
                    onSaveButtonClicked()
                }
                // This is updated on every tap, including a double tap. Three taps each 300 ms
                // apart therefore save once and then clear duplicates twice.
                lastClickTime = currentTime
            }
            
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up UI", e)
        }
    }
    
    private fun setupFormFields() {
        try {
            Log.d("PDSFormFragment", "Form fields setup complete - using floating labels")
            
            // Log session data for debugging
            val userEmail = sessionManager.getCurrentUserEmail()
            val userMobile = sessionManager.getCurrentUserMobile()
            Log.d("PDSFormFragment", "Session data - Email: $userEmail, Mobile: $userMobile")
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up form fields", e)
        }
    }
    
    private fun setupChildrenTable() {
        try {
            val childrenContainer = binding.root.findViewById<LinearLayout>(R.id.layoutChildrenContainer)
            val addChildButton = binding.root.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonAddChild)
            
            // If either view is missing, childrenTableHelper stays unassigned, and any later read
            // of it throws UninitializedPropertyAccessException. The same holds for each helper
            // below.
            if (childrenContainer != null && addChildButton != null) {
                // Unlike the helpers created with a context, this one receives the fragment and
                // gets its container through a separate initialize call.
                childrenTableHelper = ChildrenTableHelper(this)
                childrenTableHelper.initialize(childrenContainer)
                
                addChildButton.setOnClickListener {
                    childrenTableHelper.addChildRow()
                }
                
                Log.d("PDSFormFragment", "Children table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "Children container or add button not found")
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up children table", e)
        }
    }
    
    private fun setupWorkExperienceTable() {
        // A single try covers all six tables, so an exception in one skips setup of every table
        // after it.
        try {
            val workExperienceContainer = binding.root.findViewById<LinearLayout>(R.id.layoutWorkExperienceContainer)
            val addWorkExperienceButton = binding.root.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonAddWorkExperience)
            
            if (workExperienceContainer != null && addWorkExperienceButton != null) {
                // This helper takes the fragment and its container in the constructor, with no
                // separate initialize step.
                workExperienceTableHelper = WorkExperienceTableHelper(this, workExperienceContainer)
                
                addWorkExperienceButton.setOnClickListener {
                    workExperienceTableHelper.addWorkExperienceRow()
                }
                
                Log.d("PDSFormFragment", "Work experience table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "Work experience container or add button not found")
            }
            
            // Initialize voluntary work table helper
            val voluntaryWorkContainer = binding.root.findViewById<LinearLayout>(R.id.linearLayoutVoluntaryWorkContainer)
            val addVoluntaryWorkButton = binding.root.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonAddVoluntaryWork)
            
            if (voluntaryWorkContainer != null && addVoluntaryWorkButton != null) {
                voluntaryWorkTableHelper = VoluntaryWorkTableHelper(requireContext(), voluntaryWorkContainer)
                
                addVoluntaryWorkButton.setOnClickListener {
                    voluntaryWorkTableHelper.addVoluntaryWorkRow()
                }
                
                Log.d("PDSFormFragment", "Voluntary work table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "Voluntary work container or add button not found")
            }
            
            // Initialize learning and development table helper
            val learningDevelopmentContainer = binding.root.findViewById<LinearLayout>(R.id.linearLayoutLearningDevelopmentContainer)
            val addLearningDevelopmentButton = binding.root.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonAddLearningDevelopment)
            
            if (learningDevelopmentContainer != null && addLearningDevelopmentButton != null) {
                learningDevelopmentTableHelper = LearningDevelopmentTableHelper(requireContext(), learningDevelopmentContainer)
                
                addLearningDevelopmentButton.setOnClickListener {
                    learningDevelopmentTableHelper.addLearningDevelopmentRow()
                }
                
                Log.d("PDSFormFragment", "Learning development table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "Learning development container or add button not found")
            }
            
            // Initialize other information table helper
            val otherInformationContainer = binding.root.findViewById<LinearLayout>(R.id.linearLayoutOtherInformationContainer)
            val addOtherInformationButton = binding.root.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonAddOtherInformation)
            
            if (otherInformationContainer != null && addOtherInformationButton != null) {
                otherInformationTableHelper = OtherInformationTableHelper(requireContext(), otherInformationContainer)
                
                addOtherInformationButton.setOnClickListener {
                    otherInformationTableHelper.addOtherInformationRow()
                }
                
                Log.d("PDSFormFragment", "Other information table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "Other information container or add button not found")
            }
            
            // Initialize civil service table helper
            val civilServiceContainer = binding.root.findViewById<LinearLayout>(R.id.linearLayoutCivilServiceContainer)
            val addCivilServiceButton = binding.root.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonAddCivilService)
            
            if (civilServiceContainer != null && addCivilServiceButton != null) {
                civilServiceTableHelper = CivilServiceTableHelper(requireContext(), civilServiceContainer)
                
                addCivilServiceButton.setOnClickListener {
                    civilServiceTableHelper.addCivilServiceRow()
                }
                
                Log.d("PDSFormFragment", "Civil service table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "Civil service container or add button not found")
            }
            
            // Initialize references table helper
            val referencesContainer = binding.root.findViewById<LinearLayout>(R.id.linearLayoutReferencesContainer)
            val addReferenceButton = binding.root.findViewById<com.google.android.material.button.MaterialButton>(R.id.buttonAddReference)
            
            if (referencesContainer != null && addReferenceButton != null) {
                referencesTableHelper = ReferencesTableHelper(requireContext(), referencesContainer)
                
                addReferenceButton.setOnClickListener {
                    referencesTableHelper.addReferenceRow()
                }
                
                Log.d("PDSFormFragment", "References table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "References container or add button not found")
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up work experience table", e)
        }
    }
    
    private fun setupDatePickers() {
        try {
            // Set up date picker for birth date
            setupDatePickerForField(binding.editTextBirthDate)
            
            // Set up date picker for father's birth date
            setupDatePickerForField(binding.editTextFatherBirthDate)
            
            // Set up date picker for mother's birth date
            setupDatePickerForField(binding.editTextMotherBirthDate)
            
            Log.d("PDSFormFragment", "Date pickers initialized successfully")
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up date pickers", e)
        }
    }
    
    /**
     * A null field gets no listener, so nothing opens for it.
     */
    private fun setupDatePickerForField(editText: com.google.android.material.textfield.TextInputEditText?) {
        editText?.setOnClickListener {
            showDatePicker(editText)
        }
    }
    
    private fun showDatePicker(editText: com.google.android.material.textfield.TextInputEditText) {
        try {
            // The picker opens on today when the field is empty or its text cannot be parsed.
            val calendar = Calendar.getInstance()
            
            // If there's already a date in the field, parse it
            val existingDate = editText.text?.toString()
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over. For
            // example, "13/01/2000" parses as January 1, 2001, instead of failing.
            if (!existingDate.isNullOrEmpty()) {
                try {
                    // Try to parse the existing date
                    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val date = dateFormat.parse(existingDate)
                    if (date != null) {
                        calendar.time = date
                    }
                } catch (e: Exception) {
                    // If parsing fails, use current date
                }
            }
            
            // The picker's starting year, month and day come from the calendar prepared above.
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    // Create a new calendar with the selected date
                    val selectedDate = Calendar.getInstance()
                    // DatePickerDialog reports a zero-based month, the same as Calendar, so it
                    // passes through unchanged. Month 0 becomes January and is formatted as "01".
                    selectedDate.set(year, month, dayOfMonth)
                    
                    // Format the date as MM/dd/yyyy
                    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    // Only the date is formatted. The current time of day that getInstance leaves
                    // in selectedDate has no effect on the text.
                    val formattedDate = dateFormat.format(selectedDate.time)
                    
                    // Set the formatted date in the EditText
                    editText.setText(formattedDate)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            
            datePickerDialog.show()
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error showing date picker", e)
        }
    }
    
    /**
     * A null button leaves the copy action unreachable. The success log is still written in that
     * case.
     */
    private fun setupSameAsResidentialButton() {
        try {
            val sameAsResidentialButton = binding.buttonSameAsResidential
            
            sameAsResidentialButton?.setOnClickListener {
                copyResidentialToPermanentAddress()
            }
            
            Log.d("PDSFormFragment", "Same as Residential Address button initialized successfully")
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up Same as Residential Address button", e)
        }
    }
    
    /**
     * This is a one-time copy. Later edits to the residential fields are not carried over to the
     * permanent fields. A missing residential field copies as an empty string, and a missing
     * permanent field is skipped.
     */
    private fun copyResidentialToPermanentAddress() {
        try {
            // Copy House/Building No.
            binding.editTextPermanentHouseNo?.setText(binding.editTextResidentialHouseNo?.text?.toString() ?: "")
            
            // Copy Street Name
            binding.editTextPermanentStreet?.setText(binding.editTextResidentialStreet?.text?.toString() ?: "")
            
            // Copy Subdivision/Village
            binding.editTextPermanentSubdivision?.setText(binding.editTextResidentialSubdivision?.text?.toString() ?: "")
            
            // Copy Barangay
            binding.editTextPermanentBarangay?.setText(binding.editTextResidentialBarangay?.text?.toString() ?: "")
            
            // Copy City/Municipality
            binding.editTextPermanentCity?.setText(binding.editTextResidentialCity?.text?.toString() ?: "")
            
            // Copy Province
            binding.editTextPermanentProvince?.setText(binding.editTextResidentialProvince?.text?.toString() ?: "")
            
            // Copy Zip Code
            binding.editTextPermanentZipCode?.setText(binding.editTextResidentialZipCode?.text?.toString() ?: "")
            
            Log.d("PDSFormFragment", "Residential address copied to permanent address successfully")
            
            // Show success message
            android.widget.Toast.makeText(
                requireContext(),
                "Permanent address updated with residential address",
                android.widget.Toast.LENGTH_SHORT
            ).show()
            
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error copying residential address to permanent address", e)
            // Any exception partway through leaves the permanent fields that were already copied
            // in place, and shows this message instead of the success one.
            android.widget.Toast.makeText(
                requireContext(),
                "Error copying address data",
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
    
}

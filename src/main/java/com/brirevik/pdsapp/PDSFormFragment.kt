/*
 * Shows an editable Personal Data Sheet, fills it from the local SQLite record stored under the
 * signed-in email, and writes it back when the save button is tapped. onViewCreated first builds
 * the storage and session managers and queues a duplicate cleanup. It then wires the inputs and
 * the seven table helpers, and only after that loads the saved record, because populateForm fills
 * a table only when its helper already exists. Saving reads every input and helper into FormData,
 * validates it, turns each table list into a Gson JSON string and hands one Record to
 * recordManager inside a main-thread coroutine. A second tap on save within 500 ms runs a full
 * database reset instead of a save.
 */
package com.brirevik.pdsapp

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.data.forceSaveRecord
import com.brirevik.pdsapp.databinding.FragmentPdsFormBinding
import com.brirevik.pdsapp.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * PDSFormFragment - Fragment for the Personal Data Sheet form
 *
 * The table helpers are lateinit. The fragment must tolerate them being unset or failing when the
 * form is read.
 *
 * Fragment subclass with no constructor parameters, which the framework needs when it recreates
 * the fragment. FormData is nested rather than inner, so it holds no reference to the fragment. No
 * field has a default or is nullable, so every value must be supplied, with blanks passed as empty
 * strings and empty tables as empty lists. Since many adjacent fields are Strings, named arguments
 * keep values from landing in the wrong field. Because FormData is a data class, equality and copy
 * cover every field, including the table lists, whose elements are compared by their own equals.
 */
@Suppress("DEPRECATION")
class PDSFormFragment : Fragment() {
    
    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, so coroutine code that runs after the view is gone sees null here.
     */
    private var _binding: FragmentPdsFormBinding? = null
    /**
     * Throws NullPointerException when read outside that window, for example from a coroutine that
     * resumes after onDestroyView. Outside onCreateView, each read sits inside a try block, either
     * directly or through its caller, so such a failure is logged instead of escaping.
     */
    private val binding get() = _binding!!
    
    // SQLite manager and session manager
    // Local SQLite storage for form records
    private lateinit var recordManager: SQLiteRecordManager
    // Holds the signed-in user's email and mobile number
    private lateinit var sessionManager: SessionManager
    
    // Helper classes for managing dynamic tables
    private lateinit var childrenTableHelper: ChildrenTableHelper
    
    /**
     * Assigned in setupWorkExperienceTable only when both its container and its add button are
     * found. populateForm and collectFormData check isInitialized before touching it, so a missing
     * layout id leaves this table empty instead of throwing UninitializedPropertyAccessException.
     */
    private lateinit var workExperienceTableHelper: WorkExperienceTableHelper
    
    /**
     * Assigned in the same try block as the work experience helper, after it. An exception while
     * building an earlier table skips this assignment too, and the isInitialized checks then treat
     * the table as absent.
     */
    private lateinit var voluntaryWorkTableHelper: VoluntaryWorkTableHelper
    
    /**
     * Third table built in setupWorkExperienceTable. Like the others, it stays unset when its
     * container or button id is absent from the inflated layout.
     */
    private lateinit var learningDevelopmentTableHelper: LearningDevelopmentTableHelper
    
    /**
     * Fourth table in that shared setup block. Its rows reach storage only through
     * getAllOtherInformationData in collectFormData.
     */
    private lateinit var otherInformationTableHelper: OtherInformationTableHelper
    
    /**
     * Fifth table in the shared setup block. It is unset whenever any earlier table's setup throws
     * before reaching it.
     */
    private lateinit var civilServiceTableHelper: CivilServiceTableHelper
    
    /**
     * Last helper assigned in setupWorkExperienceTable, so it is the most likely to remain unset
     * after a failure earlier in that block.
     */
    private lateinit var referencesTableHelper: ReferencesTableHelper

    // Time of the last save button tap, used to detect double taps
    private var lastClickTime = 0L

    /**
     * Inflates the form layout and returns its root to the framework. The binding is kept in
     * _binding so the later setup, load and save methods can reach the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching it here as well would add it twice.
        _binding = FragmentPdsFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order of calls matters here. Both managers must exist before clearDuplicatesOnStartup
     * and setupUI use them, and loadExistingData must follow setupUI so the table helpers are
     * assigned before a saved record is spread over them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize SQLite manager
        recordManager = SQLiteRecordManager(requireContext())
        // The session supplies the email that serves both as the lookup key when loading and as
        // the stored emailAddress when saving, whatever the email field shows.
        sessionManager = SessionManager(requireContext())
        
        // Clear any duplicate records on startup
        clearDuplicatesOnStartup()
        
        // Wires the inputs and creates the table helpers. Failures inside are caught and logged,
        // so loadExistingData still runs after a partial setup, and tables whose helpers were not
        // built are simply skipped.
        setupUI()
        // Its database read runs in a coroutine on Dispatchers.Main. That coroutine is dispatched
        // after the cleanup coroutine launched a moment earlier, since both are posted from the
        // same thread.
        loadExistingData()
    }

    /**
     * One outer try covers every step, so an exception escaping an earlier step would skip the
     * later ones, including the save listener. Each step also has its own try, which keeps that
     * case narrow.
     */
    private fun setupUI() {
        try {
            // Set up titles
            binding.textViewTitle?.text = "Personal Data Sheet"
            // The title views are reached with ?., so a layout without them is skipped silently
            // rather than failing the rest of setup.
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
                // Worked example: taps at 10000 ms and 10300 ms are 300 ms apart, so the first tap
                // saves and the second runs clearAllDuplicates. A later tap at 11000 ms, 700 ms
                // after the previous one, saves again. The very first tap sees lastClickTime 0 and
                // always saves.
                val currentTime = System.currentTimeMillis()
                // Two taps within 500 ms count as a double tap
                if (lastClickTime != 0L && currentTime - lastClickTime < 500) {
                    // Double-tap detected - clear duplicates
                    clearAllDuplicates()
                } else {
                    // Normal single tap - save data
                    onSaveButtonClicked()
                }
                // Updated after every tap, including one that triggered the reset, so each gap is
                // measured from the tap just before it. Three taps 400 ms apart therefore give one
                // save followed by two resets.
                lastClickTime = currentTime
            }
            
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up UI", e)
        }
    }
    
    /**
     * Performs no view setup. It only reads the session email and mobile number for the debug log,
     * and a failing session read is caught here so setupUI continues with the table setup.
     */
    private fun setupFormFields() {
        try {
            // The floating labels come from the layout. Nothing in this method configures them.
            Log.d("PDSFormFragment", "Form fields setup complete - using floating labels")
            
            // Log session data for debugging
            val userEmail = sessionManager.getCurrentUserEmail()
            val userMobile = sessionManager.getCurrentUserMobile()
            Log.d("PDSFormFragment", "Session data - Email: $userEmail, Mobile: $userMobile")
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error setting up form fields", e)
        }
    }
    
    /**
     * Builds the children helper only when both views are found by id. If either is null, the
     * field stays unset and the isInitialized checks in populateForm and collectFormData treat the
     * children table as empty.
     */
    private fun setupChildrenTable() {
        try {
            // findViewById returns null when the id is absent from the inflated layout. The null
            // check below relies on that instead of letting a generated binding property fail.
            val childrenContainer = binding.root.findViewById<LinearLayout>(R.id.layoutChildrenContainer)
            val addChildButton = binding.root.findViewById<MaterialButton>(R.id.buttonAddChild)
            
            if (childrenContainer != null && addChildButton != null) {
                // The helper is built from the fragment, and initialize binds it to the container
                // before the add listener is attached. The first tap on the add button therefore
                // always finds a bound helper.
                childrenTableHelper = ChildrenTableHelper(this)
                childrenTableHelper.initialize(childrenContainer)
                
                addChildButton.setOnClickListener {
                    // Each tap asks the helper for one more row. Rows exist only in the helper
                    // until collectFormData reads them on save.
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
    
    /**
     * Sets up six tables: work experience, voluntary work, learning and development, other
     * information, civil service and references. They share one try block, so an exception while
     * building one table leaves every later helper unassigned. The save and load paths tolerate
     * that through their isInitialized checks.
     */
    private fun setupWorkExperienceTable() {
        try {
            val workExperienceContainer = binding.root.findViewById<LinearLayout>(R.id.layoutWorkExperienceContainer)
            val addWorkExperienceButton = binding.root.findViewById<MaterialButton>(R.id.buttonAddWorkExperience)
            
            if (workExperienceContainer != null && addWorkExperienceButton != null) {
                // The work experience helper takes the fragment and its container at construction.
                // The later helpers take the context instead.
                workExperienceTableHelper = WorkExperienceTableHelper(this, workExperienceContainer)
                
                addWorkExperienceButton.setOnClickListener {
                    // The listener is attached only after the helper is assigned, so a tap can
                    // never reach an unassigned helper.
                    workExperienceTableHelper.addWorkExperienceRow()
                }
                
                Log.d("PDSFormFragment", "Work experience table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "Work experience container or add button not found")
            }
            
            // Initialize voluntary work table helper
            val voluntaryWorkContainer = binding.root.findViewById<LinearLayout>(R.id.linearLayoutVoluntaryWorkContainer)
            val addVoluntaryWorkButton = binding.root.findViewById<MaterialButton>(R.id.buttonAddVoluntaryWork)
            
            if (voluntaryWorkContainer != null && addVoluntaryWorkButton != null) {
                // requireContext() is valid here because this runs from onViewCreated while the
                // fragment is attached. Each remaining helper gets the context together with its
                // container.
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
            val addLearningDevelopmentButton = binding.root.findViewById<MaterialButton>(R.id.buttonAddLearningDevelopment)
            
            if (learningDevelopmentContainer != null && addLearningDevelopmentButton != null) {
                // Same pattern as above: construct the helper, then attach its add listener. If
                // either view is missing, the helper stays unset.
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
            val addOtherInformationButton = binding.root.findViewById<MaterialButton>(R.id.buttonAddOtherInformation)
            
            if (otherInformationContainer != null && addOtherInformationButton != null) {
                // Built only when both the container and the add button exist. The rows later go
                // through getAllOtherInformationData and are saved as JSON.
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
            val addCivilServiceButton = binding.root.findViewById<MaterialButton>(R.id.buttonAddCivilService)
            
            if (civilServiceContainer != null && addCivilServiceButton != null) {
                // Civil service rows are created only through this button, or through
                // populateCivilServiceData when a saved record is loaded.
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
            val addReferenceButton = binding.root.findViewById<MaterialButton>(R.id.buttonAddReference)
            
            if (referencesContainer != null && addReferenceButton != null) {
                // Last table in this block. The reference rows end up in FormData.referencesList
                // and in the Record's referencesData column.
                referencesTableHelper = ReferencesTableHelper(requireContext(), referencesContainer)
                
                addReferenceButton.setOnClickListener {
                    referencesTableHelper.addReferenceRow()
                }
                
                Log.d("PDSFormFragment", "References table initialized successfully")
            } else {
                Log.w("PDSFormFragment", "References container or add button not found")
            }
        } catch (e: Exception) {
            // The log message names work experience, but a failure in any of the six table setups
            // ends up here.
            Log.e("PDSFormFragment", "Error setting up work experience table", e)
        }
    }
    
    /**
     * Attaches a picker to the person's birth date and to both parents' birth dates. A field
     * missing from the layout arrives as null and is skipped.
     */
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
     * Takes a nullable field so that a view missing from the layout is skipped without error. Only
     * a click listener is set, so the picker opens when the field is tapped.
     */
    private fun setupDatePickerForField(editText: TextInputEditText?) {
        editText?.setOnClickListener {
            showDatePicker(editText)
        }
    }
    
    /**
     * Opens the picker on the date already in the field. If the field is empty or its text cannot
     * be parsed as MM/dd/yyyy, it opens on today instead.
     */
    private fun showDatePicker(editText: TextInputEditText) {
        try {
            val calendar = Calendar.getInstance()
            
            // If there's already a date in the field, parse it
            val existingDate = editText.text?.toString()
            // isNullOrEmpty covers both a null Editable and empty text. In either case the
            // calendar stays on the current date.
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
            
            // The initial year, month and day come from calendar. The Calendar.MONTH value is
            // zero-based, which is also the form DatePickerDialog expects.
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    // Create a new calendar with the selected date
                    val selectedDate = Calendar.getInstance()
                    // DatePickerDialog reports a zero-based month, matching Calendar.set. Choosing
                    // 5 March 1990 arrives as month 2 and is formatted back as 03/05/1990. The
                    // current time of day stays in selectedDate, but the pattern drops it.
                    selectedDate.set(year, month, dayOfMonth)
                    
                    // Format the date as MM/dd/yyyy
                    val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                    val formattedDate = dateFormat.format(selectedDate.time)
                    
                    // Set the formatted date in the EditText
                    editText.setText(formattedDate)
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            
            // show() returns at once. The field changes only later, inside the date-set callback,
            // and only if the user confirms a date.
            datePickerDialog.show()
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error showing date picker", e)
        }
    }
    
    /**
     * The listener is attached only when the button exists in the layout. Otherwise the copy
     * action is simply unavailable.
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
     * Overwrites each of the seven permanent address fields with the matching residential text. A
     * residential field missing from the layout writes an empty string, and a missing permanent
     * field is skipped. The copy happens once and does not link the fields, so later edits to the
     * residential address are not carried over.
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
            Toast.makeText(
                requireContext(),
                "Permanent address updated with residential address",
                Toast.LENGTH_SHORT
            ).show()
            
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error copying residential address to permanent address", e)
            Toast.makeText(
                requireContext(),
                "Error copying address data",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Removes duplicate records on the main dispatcher and logs the outcome
     */
    private fun clearDuplicatesOnStartup() {
        // The try covers only creating and launching the coroutine. The body runs later on the
        // main thread, so an exception from removeDuplicateRecords does not reach this catch.
        try {
            // This scope is not tied to the fragment's lifecycle, so the cleanup continues even if
            // the view is destroyed before it finishes.
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("PDSFormFragment", "=== STARTUP DUPLICATE CLEARING ===")

                // Run the duplicate removal
                val success = recordManager.removeDuplicateRecords()

                // removeDuplicateRecords reports its result as a Boolean. A false result only
                // changes the log level, and loading continues either way.
                if (success) {
                    Log.d("PDSFormFragment", "Startup duplicate clearing completed successfully")
                } else {
                    Log.w("PDSFormFragment", "Startup duplicate clearing had issues")
                }

                Log.d("PDSFormFragment", "=== END STARTUP DUPLICATE CLEARING ===")
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error in startup duplicate clearing", e)
        }
    }

    /**
     * Nuclear option: Complete database reset (use with caution)
     */
    private fun clearAllDuplicates() {
        // Reached only from the double-tap path of the save button. The try covers capturing the
        // context and launching the coroutine. The coroutine body runs afterwards, outside this
        // catch.
        try {
            // The user may leave the screen before this finishes, so the toast uses the
            // application context.
            val appContext = requireContext().applicationContext
            // The steps run one after another inside one coroutine. The database info and the
            // second debugAllRecords therefore reflect the state after nuclearReset has returned.
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("PDSFormFragment", "=== NUCLEAR DUPLICATE CLEARING ===")

                // Debug current state
                recordManager.debugAllRecords()

                // Perform nuclear reset
                val nuclearResult = recordManager.nuclearReset()

                // Get database info after reset
                val dbInfo = recordManager.getDatabaseInfo()
                Log.d("PDSFormFragment", "Database Info:\n$dbInfo")

                // Debug final state
                recordManager.debugAllRecords()

                // Show results to user
                val message = if (nuclearResult) {
                    "\u2705 NUCLEAR RESET SUCCESS!\n\nAll duplicates eliminated.\nDatabase completely recreated.\n\nCheck logs for details."
                } else {
                    "\u26a0\ufe0f Nuclear reset had issues.\n\nCheck logs for details."
                }

                // appContext, captured before the launch, stays usable after the fragment
                // detaches, whereas requireContext() inside the coroutine would throw at that
                // point. The message is chosen only by the Boolean from nuclearReset.
                Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()

                Log.d("PDSFormFragment", "=== END NUCLEAR DUPLICATE CLEARING ===")
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error in nuclear duplicate clearing", e)
            Toast.makeText(requireContext(), "Error clearing duplicates: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pre-fills the identity fields from the session right away, then looks up the stored record
     * by email in a coroutine and hands it to populateForm. Without a session email, nothing is
     * loaded and the fields stay as laid out.
     */
    private fun loadExistingData() {
        try {
            // Get current user info from session
            val userEmail = sessionManager.getCurrentUserEmail()
            val userMobile = sessionManager.getCurrentUserMobile()

            // The session email is the lookup key. A null email skips both the pre-filling and the
            // database query.
            if (userEmail != null) {
                Log.d("PDSFormFragment", "Loading existing data for user: $userEmail")

                // Pre-fill email and make it non-editable
                binding.editTextEmailAddress?.apply {
                    setText(userEmail)
                    // The email field is locked because saving ignores the form's email and stores
                    // the session email instead. populateForm locks it again after overwriting its
                    // text.
                    isEnabled = false  // Make non-editable
                    isFocusable = false  // Prevent focus
                }

                // Pre-fill mobile number from session (can be edited)
                userMobile?.let {
                    binding.editTextMobileNumber?.setText(it)
                    Log.d("PDSFormFragment", "Pre-filled mobile from session: $it")
                }

                // Load existing record from the SQLite database
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // A null result means no record exists for this email, and the form then
                        // keeps only the session values.
                        val existingRecord = recordManager.getRecordByEmail(userEmail)

                        if (existingRecord != null) {
                            Log.d("PDSFormFragment", "Found existing record, populating form")
                            populateForm(existingRecord)
                        } else {
                            Log.d("PDSFormFragment", "No existing record found, form will be empty with session data")
                        }
                    } catch (e: Exception) {
                        Log.e("PDSFormFragment", "Error loading existing record", e)
                        // Continue with session data pre-filled
                    }
                }
            } else {
                Log.w("PDSFormFragment", "No user email found in session")
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error loading existing data", e)
        }
    }
    /**
     * Copies each scalar column of the record into its input. It then decodes each JSON table
     * column with Gson into an array of that table's row type and gives the list to its helper.
     * Each table is decoded in its own try, so one malformed column is logged while the other
     * tables still fill.
     */
    private fun populateForm(record: Record) {
        try {
            binding.editTextSurname?.setText(record.surname)
            binding.editTextFirstName?.setText(record.firstName)
            binding.editTextMiddleName?.setText(record.middleName)
            binding.editTextBirthDate?.setText(record.birthDate)
            binding.editTextPlaceOfBirth?.setText(record.placeOfBirth)
            binding.editTextSex?.setText(record.sex)
            binding.editTextCivilStatus?.setText(record.civilStatus)
            binding.editTextMobileNumber?.setText(record.mobileNumber)
            binding.editTextEmailAddress?.setText(record.emailAddress)

            // Physical Attributes
            binding.editTextAddress?.setText(record.address)
            binding.editTextHeight?.setText(record.height)
            binding.editTextWeight?.setText(record.weight)
            binding.editTextBloodType?.setText(record.bloodType)

            // Government ID Numbers
            binding.editTextGSIS?.setText(record.gsisId)
            binding.editTextPagIbig?.setText(record.pagIbigId)
            binding.editTextPhilHealth?.setText(record.philHealthId)
            binding.editTextSSS?.setText(record.sssId)
            binding.editTextTIN?.setText(record.tinId)
            binding.editTextAgencyEmployeeNo?.setText(record.agencyEmployeeNo)

            // Citizenship
            binding.checkBoxFilipino?.isChecked = record.isFilipino
            binding.checkBoxDualCitizenship?.isChecked = record.isDualCitizen
            // Only these two exact strings select a radio button. Any other value, including an
            // empty string, leaves both buttons as they are. collectFormData always writes one of
            // the two strings on save.
            if (record.dualCitizenshipType == "by birth") {
                binding.radioButtonByBirth?.isChecked = true
            } else if (record.dualCitizenshipType == "by naturalization") {
                binding.radioButtonByNaturalization?.isChecked = true
            }
            binding.editTextDualCitizenshipCountry?.setText(record.dualCitizenshipCountry)

            // Address Information
            binding.editTextResidentialHouseNo?.setText(record.residentialHouseNo)
            binding.editTextResidentialStreet?.setText(record.residentialStreet)
            binding.editTextResidentialSubdivision?.setText(record.residentialSubdivision)
            binding.editTextResidentialBarangay?.setText(record.residentialBarangay)
            binding.editTextResidentialCity?.setText(record.residentialCity)
            binding.editTextResidentialProvince?.setText(record.residentialProvince)
            binding.editTextResidentialZipCode?.setText(record.residentialZipCode)

            binding.editTextPermanentHouseNo?.setText(record.permanentHouseNo)
            binding.editTextPermanentStreet?.setText(record.permanentStreet)
            binding.editTextPermanentSubdivision?.setText(record.permanentSubdivision)
            binding.editTextPermanentBarangay?.setText(record.permanentBarangay)
            binding.editTextPermanentCity?.setText(record.permanentCity)
            binding.editTextPermanentProvince?.setText(record.permanentProvince)
            binding.editTextPermanentZipCode?.setText(record.permanentZipCode)

            // Spouse Information
            binding.editTextSpouseSurname?.setText(record.spouseSurname)
            binding.editTextSpouseFirstName?.setText(record.spouseFirstName)
            binding.editTextSpouseMiddleName?.setText(record.spouseMiddleName)
            binding.editTextSpouseOccupation?.setText(record.spouseOccupation)
            binding.editTextSpouseEmployer?.setText(record.spouseEmployer)
            binding.editTextSpouseBusinessAddress?.setText(record.spouseBusinessAddress)
            binding.editTextSpouseTelephone?.setText(record.spouseTelephone)

            // Father Information
            binding.editTextFatherSurname?.setText(record.fatherSurname)
            binding.editTextFatherFirstName?.setText(record.fatherFirstName)
            binding.editTextFatherMiddleName?.setText(record.fatherMiddleName)
            binding.editTextFatherBirthDate?.setText(record.fatherBirthDate)

            // Mother Information
            binding.editTextMotherSurname?.setText(record.motherSurname)
            binding.editTextMotherFirstName?.setText(record.motherFirstName)
            binding.editTextMotherMiddleName?.setText(record.motherMiddleName)
            binding.editTextMotherBirthDate?.setText(record.motherBirthDate)

            // Educational Background
            binding.editTextElementarySchool?.setText(record.elementarySchool)
            binding.editTextElementaryCourse?.setText(record.elementaryCourse)
            binding.editTextElementaryFrom?.setText(record.elementaryFrom)
            binding.editTextElementaryTo?.setText(record.elementaryTo)
            binding.editTextElementaryGraduated?.setText(record.elementaryGraduated)

            binding.editTextSecondarySchool?.setText(record.secondarySchool)
            binding.editTextSecondaryCourse?.setText(record.secondaryCourse)
            binding.editTextSecondaryFrom?.setText(record.secondaryFrom)
            binding.editTextSecondaryTo?.setText(record.secondaryTo)
            binding.editTextSecondaryGraduated?.setText(record.secondaryGraduated)

            binding.editTextCollegeSchool?.setText(record.collegeSchool)
            binding.editTextCollegeCourse?.setText(record.collegeCourse)
            binding.editTextCollegeFrom?.setText(record.collegeFrom)
            binding.editTextCollegeTo?.setText(record.collegeTo)
            binding.editTextCollegeGraduated?.setText(record.collegeGraduated)

            // Government ID
            binding.editTextGovernmentID?.setText(record.governmentId)
            binding.editTextIDNumber?.setText(record.idNumber)
            binding.editTextIDDatePlace?.setText(record.idDatePlace)

            // Make email read-only
            binding.editTextEmailAddress?.isEnabled = false
            binding.editTextEmailAddress?.isFocusable = false

            // Populate children table if children data exists
            Log.d("PDSFormFragment", "Children data from record: '${record.childrenData}'")
            // The isInitialized check avoids UninitializedPropertyAccessException when setup could
            // not find this table's views. An empty string skips the table. A list saved with no
            // rows arrives as the JSON text [], decodes to an empty list, and is still passed to
            // the helper.
            if (::childrenTableHelper.isInitialized && record.childrenData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    // Decoding to an array class keeps the element type at runtime, which a
                    // generic List class would lose. Malformed JSON makes Gson throw, and the
                    // catch below logs the raw column text.
                    val childrenArray = gson.fromJson(record.childrenData, Array<ChildrenTableHelper.ChildData>::class.java)
                    val childrenData = childrenArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${childrenData.size} children from JSON")
                    childrenData.forEachIndexed { index, child ->
                        Log.d("PDSFormFragment", "Parsed child $index: ${child.name} - ${child.birthday}")
                    }
                    childrenTableHelper.populateChildrenData(childrenData)
                    Log.d("PDSFormFragment", "Populated ${childrenData.size} children from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing children data: ${record.childrenData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No children data to populate or helper not initialized")
            }

            // Populate work experience table if work experience data exists
            Log.d("PDSFormFragment", "Work experience data from record: '${record.workExperienceData}'")
            // Same two conditions as for the children table: the helper must be assigned and the
            // stored text must be non-empty.
            if (::workExperienceTableHelper.isInitialized && record.workExperienceData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    // This row type is nested in WorkExperienceTableHelper. The five tables after
                    // it use top-level row types.
                    val workExperienceArray = gson.fromJson(record.workExperienceData, Array<WorkExperienceTableHelper.WorkExperienceData>::class.java)
                    val workExperienceData = workExperienceArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${workExperienceData.size} work experience records from JSON")
                    workExperienceData.forEachIndexed { index, workExp ->
                        Log.d("PDSFormFragment", "Parsed work experience $index: ${workExp.positionTitle} at ${workExp.department}")
                    }
                    workExperienceTableHelper.populateWorkExperienceData(workExperienceData)
                    Log.d("PDSFormFragment", "Populated ${workExperienceData.size} work experience records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing work experience data: ${record.workExperienceData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No work experience data to populate or helper not initialized")
            }

            // Populate voluntary work table if voluntary work data exists
            Log.d("PDSFormFragment", "Voluntary work data from record: '${record.voluntaryWorkData}'")
            if (::voluntaryWorkTableHelper.isInitialized && record.voluntaryWorkData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    // The element type must be the class that getAllVoluntaryWorkData returned on
                    // save, since Gson wrote that class's fields into this column.
                    val voluntaryWorkArray = gson.fromJson(record.voluntaryWorkData, Array<VoluntaryWorkData>::class.java)
                    val voluntaryWorkData = voluntaryWorkArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${voluntaryWorkData.size} voluntary work records from JSON")
                    voluntaryWorkData.forEachIndexed { index, voluntaryWork ->
                        Log.d("PDSFormFragment", "Parsed voluntary work $index: ${voluntaryWork.organizationName} - ${voluntaryWork.position}")
                    }
                    voluntaryWorkTableHelper.populateVoluntaryWorkData(voluntaryWorkData)
                    Log.d("PDSFormFragment", "Populated ${voluntaryWorkData.size} voluntary work records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing voluntary work data: ${record.voluntaryWorkData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No voluntary work data to populate or helper not initialized")
            }

            // Populate learning development table if learning development data exists
            Log.d("PDSFormFragment", "Learning development data from record: '${record.learningDevelopmentData}'")
            if (::learningDevelopmentTableHelper.isInitialized && record.learningDevelopmentData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val learningDevelopmentArray = gson.fromJson(record.learningDevelopmentData, Array<LearningDevelopmentData>::class.java)
                    val learningDevelopmentData = learningDevelopmentArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${learningDevelopmentData.size} learning development records from JSON")
                    learningDevelopmentData.forEachIndexed { index, learningDev ->
                        Log.d("PDSFormFragment", "Parsed learning development $index: ${learningDev.title} - ${learningDev.typeOfLD}")
                    }
                    learningDevelopmentTableHelper.populateLearningDevelopmentData(learningDevelopmentData)
                    Log.d("PDSFormFragment", "Populated ${learningDevelopmentData.size} learning development records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing learning development data: ${record.learningDevelopmentData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No learning development data to populate or helper not initialized")
            }

            // Populate other information table if other information data exists
            Log.d("PDSFormFragment", "Other information data from record: '${record.otherInformationData}'")
            if (::otherInformationTableHelper.isInitialized && record.otherInformationData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val otherInformationArray = gson.fromJson(record.otherInformationData, Array<OtherInformationData>::class.java)
                    val otherInformationData = otherInformationArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${otherInformationData.size} other information records from JSON")
                    otherInformationData.forEachIndexed { index, otherInfo ->
                        Log.d("PDSFormFragment", "Parsed other information $index: ${otherInfo.specialSkills} - ${otherInfo.distinctions}")
                    }
                    otherInformationTableHelper.populateOtherInformationData(otherInformationData)
                    Log.d("PDSFormFragment", "Populated ${otherInformationData.size} other information records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing other information data: ${record.otherInformationData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No other information data to populate or helper not initialized")
            }

            // Populate civil service table if civil service data exists
            Log.d("PDSFormFragment", "Civil service data from record: '${record.civilServiceData}'")
            if (::civilServiceTableHelper.isInitialized && record.civilServiceData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val civilServiceArray = gson.fromJson(record.civilServiceData, Array<CivilServiceData>::class.java)
                    val civilServiceData = civilServiceArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${civilServiceData.size} civil service records from JSON")
                    civilServiceData.forEachIndexed { index, civilService ->
                        Log.d("PDSFormFragment", "Parsed civil service $index: ${civilService.eligibilityType} - ${civilService.rating}")
                    }
                    civilServiceTableHelper.populateCivilServiceData(civilServiceData)
                    Log.d("PDSFormFragment", "Populated ${civilServiceData.size} civil service records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing civil service data: ${record.civilServiceData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No civil service data to populate or helper not initialized")
            }

            // Populate references table if references data exists
            Log.d("PDSFormFragment", "References data from record: '${record.referencesData}'")
            if (::referencesTableHelper.isInitialized && record.referencesData.isNotEmpty()) {
                try {
                    val gson = Gson()
                    // References decode as ReferenceData, which is the element type of
                    // FormData.referencesList and therefore the type Gson serialized on save.
                    val referencesArray = gson.fromJson(record.referencesData, Array<ReferenceData>::class.java)
                    val referencesData = referencesArray.toList()
                    Log.d("PDSFormFragment", "Parsed ${referencesData.size} references records from JSON")
                    referencesData.forEachIndexed { index, reference ->
                        Log.d("PDSFormFragment", "Parsed reference $index: ${reference.name} - ${reference.telNo}")
                    }
                    referencesTableHelper.populateReferencesData(referencesData)
                    Log.d("PDSFormFragment", "Populated ${referencesData.size} references records from saved data")
                } catch (e: Exception) {
                    Log.e("PDSFormFragment", "Error parsing references data: ${record.referencesData}", e)
                }
            } else {
                Log.d("PDSFormFragment", "No references data to populate or helper not initialized")
            }

            // These lines are fixed strings logged once the try reaches this point. They are not
            // computed from the sections above.
            Log.d("PDSFormFragment", "Form populated with existing data for all sections:")
            Log.d("PDSFormFragment", "- Basic Personal Information: ✓")
            Log.d("PDSFormFragment", "- Physical Attributes: ✓")
            Log.d("PDSFormFragment", "- Government ID Numbers: ✓")
            Log.d("PDSFormFragment", "- Citizenship: ✓")
            Log.d("PDSFormFragment", "- Address Information: ✓")
            Log.d("PDSFormFragment", "- Family Background: ✓")
            Log.d("PDSFormFragment", "- Educational Background: ✓")
            Log.d("PDSFormFragment", "- Work Experience: ✓")
            Log.d("PDSFormFragment", "- Training Programs: ✓")
            Log.d("PDSFormFragment", "- Other Information: ✓")
            Log.d("PDSFormFragment", "- References: ✓")
            Log.d("PDSFormFragment", "- Declaration: ✓")
        } catch (e: Exception) {
            // Reached on the first exception among the scalar setText calls, which stops
            // everything after it, including every table. Exceptions inside a table's own try
            // never arrive here.
            Log.e("PDSFormFragment", "Error populating form", e)
        }
    }
    /**
     * Checks the session, collects and validates the form, encodes the seven table lists as JSON,
     * and builds a Record keyed by the session email. It then saves the Record in a main-thread
     * coroutine, refreshes the session mobile number on success, and reports the outcome in a
     * toast.
     */
    private fun onSaveButtonClicked() {
        try {
            Log.d("PDSFormFragment", "Save button clicked")

            // Check if user is logged in first
            val userEmail = sessionManager.getCurrentUserEmail()
            // A missing session email stops the save before any form data is read, because the
            // stored record is keyed by that email.
            if (userEmail == null) {
                Toast.makeText(requireContext(), "Error: No user email found. Please login again.", Toast.LENGTH_LONG).show()
                return
            }

            // Collect all form data
            val formData = collectFormData()

            // Debug children data
            Log.d("PDSFormFragment", "Collected ${formData.children.size} children records")
            // Logs each collected child row, so what the helper returned can be compared with what
            // populateForm later decodes.
            formData.children.forEachIndexed { index, child ->
                Log.d("PDSFormFragment", "Child $index: ${child.name} - ${child.birthday}")
            }

            // Debug work experience data
            Log.d("PDSFormFragment", "Collected ${formData.workExperienceList.size} work experience records")
            formData.workExperienceList.forEachIndexed { index, workExp ->
                Log.d("PDSFormFragment", "Work Experience $index: ${workExp.positionTitle} at ${workExp.department}")
            }

            // Validate required fields
            if (isFormValid(formData)) {
                // Convert children to JSON for storage
                val gson = Gson()

                // Each list becomes a JSON array string, which is [] when the table has no rows,
                // so the stored table columns are never empty after a save.
                val childrenJson = gson.toJson(formData.children)

                // Convert all sections to JSON for storage
                val workExperienceJson = gson.toJson(formData.workExperienceList)
                val voluntaryWorkJson = gson.toJson(formData.voluntaryWorkList)
                val learningDevelopmentJson = gson.toJson(formData.learningDevelopmentList)
                val otherInformationJson = gson.toJson(formData.otherInformationList)
                val civilServiceJson = gson.toJson(formData.civilServiceList)
                val referencesJson = gson.toJson(formData.referencesList)

                // Create record with full name and children for SQLite
                val record = Record(
                    surname = formData.surname,
                    firstName = formData.firstName,
                    middleName = formData.middleName,
                    birthDate = formData.birthDate,
                    placeOfBirth = formData.placeOfBirth,
                    sex = formData.sex,
                    civilStatus = formData.civilStatus,
                    mobileNumber = formData.mobileNumber,
                    emailAddress = userEmail, // Use current user's email
                    address = formData.address,
                    height = formData.height,
                    weight = formData.weight,
                    bloodType = formData.bloodType,
                    gsisId = formData.gsisId,
                    pagIbigId = formData.pagIbigId,
                    philHealthId = formData.philHealthId,
                    sssId = formData.sssId,
                    tinId = formData.tinId,
                    agencyEmployeeNo = formData.agencyEmployeeNo,
                    isFilipino = formData.isFilipino,
                    isDualCitizen = formData.isDualCitizen,
                    dualCitizenshipType = formData.dualCitizenshipType,
                    dualCitizenshipCountry = formData.dualCitizenshipCountry,
                    residentialHouseNo = formData.residentialHouseNo,
                    residentialStreet = formData.residentialStreet,
                    residentialSubdivision = formData.residentialSubdivision,
                    residentialBarangay = formData.residentialBarangay,
                    residentialCity = formData.residentialCity,
                    residentialProvince = formData.residentialProvince,
                    residentialZipCode = formData.residentialZipCode,
                    permanentHouseNo = formData.permanentHouseNo,
                    permanentStreet = formData.permanentStreet,
                    permanentSubdivision = formData.permanentSubdivision,
                    permanentBarangay = formData.permanentBarangay,
                    permanentCity = formData.permanentCity,
                    permanentProvince = formData.permanentProvince,
                    permanentZipCode = formData.permanentZipCode,
                    spouseSurname = formData.spouseSurname,
                    spouseFirstName = formData.spouseFirstName,
                    spouseMiddleName = formData.spouseMiddleName,
                    spouseOccupation = formData.spouseOccupation,
                    spouseEmployer = formData.spouseEmployer,
                    spouseBusinessAddress = formData.spouseBusinessAddress,
                    spouseTelephone = formData.spouseTelephone,
                    fatherSurname = formData.fatherSurname,
                    fatherFirstName = formData.fatherFirstName,
                    fatherMiddleName = formData.fatherMiddleName,
                    fatherBirthDate = formData.fatherBirthDate,
                    motherSurname = formData.motherSurname,
                    motherFirstName = formData.motherFirstName,
                    motherMiddleName = formData.motherMiddleName,
                    motherBirthDate = formData.motherBirthDate,
                    elementarySchool = formData.elementarySchool,
                    elementaryCourse = formData.elementaryCourse,
                    elementaryFrom = formData.elementaryFrom,
                    elementaryTo = formData.elementaryTo,
                    elementaryGraduated = formData.elementaryGraduated,
                    secondarySchool = formData.secondarySchool,
                    secondaryCourse = formData.secondaryCourse,
                    secondaryFrom = formData.secondaryFrom,
                    secondaryTo = formData.secondaryTo,
                    secondaryGraduated = formData.secondaryGraduated,
                    collegeSchool = formData.collegeSchool,
                    collegeCourse = formData.collegeCourse,
                    collegeFrom = formData.collegeFrom,
                    collegeTo = formData.collegeTo,
                    collegeGraduated = formData.collegeGraduated,
                    workExperience = formData.workExperience,
                    trainingPrograms = formData.trainingPrograms,
                    specialSkills = formData.specialSkills,
                    distinctions = formData.distinctions,
                    memberships = formData.memberships,
                    reference1 = formData.reference1,
                    reference2 = formData.reference2,
                    reference3 = formData.reference3,
                    governmentId = formData.governmentId,
                    idNumber = formData.idNumber,
                    idDatePlace = formData.idDatePlace,
                    childrenData = childrenJson,
                    workExperienceData = workExperienceJson,
                    voluntaryWorkData = voluntaryWorkJson,
                    learningDevelopmentData = learningDevelopmentJson,
                    otherInformationData = otherInformationJson,
                    civilServiceData = civilServiceJson,
                    referencesData = referencesJson
                )

                // Save the record to the SQLite database; the save goes on if the user leaves the
                // screen, so the toasts use the application context
                val appContext = requireContext().applicationContext
                // The Record is built before the launch, so the coroutine saves the values as they
                // were at the tap even if the user keeps editing. forceSaveRecord is imported from
                // com.brirevik.pdsapp.data and called as an extension on recordManager, not as a
                // member.
                CoroutineScope(Dispatchers.Main).launch {
                    val success = recordManager.forceSaveRecord(record)
                    // The count and the listing are read after the save call returns, so the
                    // logged status describes the database after this write.
                    val recordCount = recordManager.getRecordCount()
                    val allRecords = recordManager.listAllRecords()

                    // Debug: List all records to verify saving
                    Log.d("PDSFormFragment", "=== DATABASE STATUS AFTER SAVE ===")
                    Log.d("PDSFormFragment", "Total records in database: $recordCount")
                    Log.d("PDSFormFragment", "All records:")
                    allRecords.forEach { recordInfo ->
                        Log.d("PDSFormFragment", recordInfo)
                    }
                    Log.d("PDSFormFragment", "=== END DATABASE STATUS ===")

                    // Only a successful save updates the session and shows the summary. Otherwise
                    // a single error toast appears and the session is left unchanged.
                    if (success) {
                        // Refresh session with new data including mobile number
                        val currentEmail = sessionManager.getCurrentUserEmail()
                        // The session is rewritten only when a mobile number was entered, so an
                        // empty mobile leaves the stored session mobile as it was. The name keeps
                        // the session value and falls back to record.fullName only when the
                        // session holds none.
                        val currentName = sessionManager.getCurrentUserName()

                        // Update session with new mobile number if available
                        if (currentEmail != null && record.mobileNumber.isNotEmpty()) {
                            Log.d("PDSFormFragment", "Updating session with new mobile number: ${record.mobileNumber}")
                            sessionManager.saveUserSession(
                                email = currentEmail,
                                name = currentName ?: record.fullName,
                                mobile = record.mobileNumber
                            )
                        }

                        // The summary combines fixed text with the record's values. For example,
                        // an empty mobile number prints as Not provided, and the total comes from
                        // the count read just after the save.
                        val successMessage = buildString {
                            append("✅ Personal Data Saved Successfully!\n\n")
                            append("Name: ${record.fullName}\n")
                            append("Birth Date: ${record.formattedDate}\n")
                            append("Mobile: ${if (record.mobileNumber.isNotEmpty()) record.mobileNumber else "Not provided"}\n")
                            append("Email: ${record.emailAddress}\n")
                            append("\nDatabase Status:\n")
                            append("Total records: $recordCount\n")
                            append("FORCE SAVE: All records for this email cleared, new record inserted.\n")
                            append("Guaranteed exactly 1 record per email address.\n")
                        }
                        Toast.makeText(appContext, successMessage, Toast.LENGTH_LONG).show()

                        Log.d("PDSFormFragment", "Record saved successfully:")
                        Log.d("PDSFormFragment", "Primary Key (Email): ${record.emailAddress}")
                        Log.d("PDSFormFragment", "Name: ${record.fullName}")
                        Log.d("PDSFormFragment", "Birth Date: ${record.birthDate}")
                        Log.d("PDSFormFragment", "Mobile: ${record.mobileNumber}")
                        Log.d("PDSFormFragment", "Total records in SQLite database: ${recordManager.getRecordsCount()}")
                    } else {
                        Toast.makeText(appContext, "Error: Failed to save record to SQLite database. Please try again.", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                Toast.makeText(requireContext(), "Please fill in the required fields (Surname, First Name, Birth Date)", Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error handling save button click", e)
            Toast.makeText(requireContext(), "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // Gathers the values of the form inputs and of the table helpers into one FormData object.
    private fun collectFormData(): FormData {
        // Collect dynamic table data, falling back to empty lists
        val childrenData = try {
            // Each helper read is guarded twice. An unassigned helper yields an empty list with a
            // warning, and an exception thrown by the helper also yields an empty list. Either way
            // the save proceeds without that table's rows.
            if (::childrenTableHelper.isInitialized) {
                childrenTableHelper.getAllChildrenData()
            } else {
                Log.w("PDSFormFragment", "ChildrenTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting children data", e)
            emptyList()
        }

        val workExperienceData = try {
            if (::workExperienceTableHelper.isInitialized) {
                workExperienceTableHelper.getAllWorkExperienceData()
            } else {
                Log.w("PDSFormFragment", "WorkExperienceTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting work experience data", e)
            emptyList()
        }

        val voluntaryWorkData = try {
            if (::voluntaryWorkTableHelper.isInitialized) {
                voluntaryWorkTableHelper.getAllVoluntaryWorkData()
            } else {
                Log.w("PDSFormFragment", "VoluntaryWorkTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting voluntary work data", e)
            emptyList()
        }

        val learningDevelopmentData = try {
            if (::learningDevelopmentTableHelper.isInitialized) {
                learningDevelopmentTableHelper.getAllLearningDevelopmentData()
            } else {
                Log.w("PDSFormFragment", "LearningDevelopmentTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting learning development data", e)
            emptyList()
        }

        val otherInformationData = try {
            if (::otherInformationTableHelper.isInitialized) {
                otherInformationTableHelper.getAllOtherInformationData()
            } else {
                Log.w("PDSFormFragment", "OtherInformationTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting other information data", e)
            emptyList()
        }

        val civilServiceData = try {
            if (::civilServiceTableHelper.isInitialized) {
                civilServiceTableHelper.getAllCivilServiceData()
            } else {
                Log.w("PDSFormFragment", "CivilServiceTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting civil service data", e)
            emptyList()
        }

        val referencesData = try {
            if (::referencesTableHelper.isInitialized) {
                referencesTableHelper.getAllReferencesData()
            } else {
                Log.w("PDSFormFragment", "ReferencesTableHelper not initialized")
                emptyList()
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error collecting references data", e)
            emptyList()
        }

        // Arguments are positional and must follow FormData's constructor order exactly. Each text
        // is trimmed and a missing view yields an empty string, so a surname of spaces becomes
        // empty. A missing Filipino checkbox yields true. The citizenship type is by birth only
        // when that radio is checked and otherwise by naturalization, even when neither radio is
        // checked. The eight blank strings fill workExperience through reference3.
        return FormData(
            // Personal Information
            binding.editTextSurname?.text?.toString()?.trim() ?: "",
            binding.editTextFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextBirthDate?.text?.toString()?.trim() ?: "",
            binding.editTextPlaceOfBirth?.text?.toString()?.trim() ?: "",
            binding.editTextSex?.text?.toString()?.trim() ?: "",
            binding.editTextCivilStatus?.text?.toString()?.trim() ?: "",
            binding.editTextMobileNumber?.text?.toString()?.trim() ?: "",
            binding.editTextEmailAddress?.text?.toString()?.trim() ?: "",
            binding.editTextAddress?.text?.toString()?.trim() ?: "",

            // Physical stats
            binding.editTextHeight?.text?.toString()?.trim() ?: "",
            binding.editTextWeight?.text?.toString()?.trim() ?: "",
            binding.editTextBloodType?.text?.toString()?.trim() ?: "",

            // Government Numbers
            binding.editTextGSIS?.text?.toString()?.trim() ?: "",
            binding.editTextPagIbig?.text?.toString()?.trim() ?: "",
            binding.editTextPhilHealth?.text?.toString()?.trim() ?: "",
            binding.editTextSSS?.text?.toString()?.trim() ?: "",
            binding.editTextTIN?.text?.toString()?.trim() ?: "",
            binding.editTextAgencyEmployeeNo?.text?.toString()?.trim() ?: "",

            // Citizenship
            binding.checkBoxFilipino?.isChecked ?: true,
            binding.checkBoxDualCitizenship?.isChecked ?: false,
            if (binding.radioButtonByBirth?.isChecked == true) "by birth" else "by naturalization",
            binding.editTextDualCitizenshipCountry?.text?.toString()?.trim() ?: "",

            // Residential Address
            binding.editTextResidentialHouseNo?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialStreet?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialSubdivision?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialBarangay?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialCity?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialProvince?.text?.toString()?.trim() ?: "",
            binding.editTextResidentialZipCode?.text?.toString()?.trim() ?: "",

            // Permanent Address
            binding.editTextPermanentHouseNo?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentStreet?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentSubdivision?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentBarangay?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentCity?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentProvince?.text?.toString()?.trim() ?: "",
            binding.editTextPermanentZipCode?.text?.toString()?.trim() ?: "",

            // Family Background
            // Spouse Information
            binding.editTextSpouseSurname?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseOccupation?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseEmployer?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseBusinessAddress?.text?.toString()?.trim() ?: "",
            binding.editTextSpouseTelephone?.text?.toString()?.trim() ?: "",

            // Father's Information
            binding.editTextFatherSurname?.text?.toString()?.trim() ?: "",
            binding.editTextFatherFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextFatherMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextFatherBirthDate?.text?.toString()?.trim() ?: "",

            // Mother's Information
            binding.editTextMotherSurname?.text?.toString()?.trim() ?: "",
            binding.editTextMotherFirstName?.text?.toString()?.trim() ?: "",
            binding.editTextMotherMiddleName?.text?.toString()?.trim() ?: "",
            binding.editTextMotherBirthDate?.text?.toString()?.trim() ?: "",

            // Educational Background
            // Elementary
            binding.editTextElementarySchool?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryCourse?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryFrom?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryTo?.text?.toString()?.trim() ?: "",
            binding.editTextElementaryGraduated?.text?.toString()?.trim() ?: "",

            // Secondary
            binding.editTextSecondarySchool?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryCourse?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryFrom?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryTo?.text?.toString()?.trim() ?: "",
            binding.editTextSecondaryGraduated?.text?.toString()?.trim() ?: "",

            // College
            binding.editTextCollegeSchool?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeCourse?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeFrom?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeTo?.text?.toString()?.trim() ?: "",
            binding.editTextCollegeGraduated?.text?.toString()?.trim() ?: "",

            // Eight fields left empty
            "", "", "", "", "", "", "", "",

            // Government Issued ID Information
            binding.editTextGovernmentID?.text?.toString()?.trim() ?: "",
            binding.editTextIDNumber?.text?.toString()?.trim() ?: "",
            binding.editTextIDDatePlace?.text?.toString()?.trim() ?: "",

            // Dynamic table data
            childrenData,
            workExperienceData,
            voluntaryWorkData,
            learningDevelopmentData,
            otherInformationData,
            civilServiceData,
            referencesData
        )
    }

    /**
     * Surname, first name and birth date are required, and they are checked after trimming. The
     * mobile number is optional, but when given it must be exactly ten characters, all digits. For
     * example, 9171234567 passes, while 09171234567, which has eleven digits, and +639171234567
     * both fail. Char.isDigit also accepts digits from other scripts.
     */
    private fun isFormValid(formData: FormData): Boolean {
        // Check required fields only - all other fields are optional
        val hasRequiredFields = formData.surname.isNotEmpty() && 
                               formData.firstName.isNotEmpty() &&
                               formData.birthDate.isNotEmpty()
        
        // Check mobile number format: must be 10 digits if provided
        val validMobile = if (formData.mobileNumber.isEmpty()) {
            true // Empty is allowed
        } else {
            formData.mobileNumber.length == 10 && formData.mobileNumber.all { it.isDigit() }
        }
        
        if (!validMobile) {
            // The mobile toast is shown here as a side effect of validation, and it appears even
            // when the required fields are also missing.
            Toast.makeText(requireContext(), "Mobile number must be exactly 10 digits", Toast.LENGTH_SHORT).show()
        }
        
        return hasRequiredFields && validMobile
    }

    /**
     * Dropping the binding lets the view hierarchy be freed while the fragment instance may live
     * on, for example on the back stack. Any later read of binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Complete form data of the personal data sheet.
     *
     * FormData is a nested, not inner, class, so it holds no reference to the fragment and other code
     * names it as PDSFormFragment.FormData. Every field is a non-null String or Boolean, so an empty
     * entry must be stored as a string value rather than null. Being a data class, its equals,
     * hashCode and copy cover every constructor property, including the seven lists, so two forms are
     * equal only when their list contents also match. The fragment keeps the implicit no-argument
     * constructor that Android uses to re-create fragments.
     */
    data class FormData(
        // Personal Information
        val surname: String,
        val firstName: String,
        val middleName: String,
        val birthDate: String,
        val placeOfBirth: String,
        val sex: String,
        val civilStatus: String,
        val mobileNumber: String,
        val emailAddress: String,
        val address: String,
        // Physical stats and government numbers
        val height: String,
        val weight: String,
        val bloodType: String,
        val gsisId: String,
        val pagIbigId: String,
        val philHealthId: String,
        val sssId: String,
        val tinId: String,
        val agencyEmployeeNo: String,

        // Citizenship
        val isFilipino: Boolean,
        val isDualCitizen: Boolean,
        val dualCitizenshipType: String,
        val dualCitizenshipCountry: String,

        // Residential Address
        val residentialHouseNo: String,
        val residentialStreet: String,
        val residentialSubdivision: String,
        val residentialBarangay: String,
        val residentialCity: String,
        val residentialProvince: String,
        val residentialZipCode: String,

        // Permanent Address
        val permanentHouseNo: String,
        val permanentStreet: String,
        val permanentSubdivision: String,
        val permanentBarangay: String,
        val permanentCity: String,
        val permanentProvince: String,
        val permanentZipCode: String,

        // Family Background
        val spouseSurname: String,
        val spouseFirstName: String,
        val spouseMiddleName: String,
        val spouseOccupation: String,
        val spouseEmployer: String,
        val spouseBusinessAddress: String,
        val spouseTelephone: String,
        val fatherSurname: String,
        val fatherFirstName: String,
        val fatherMiddleName: String,
        val fatherBirthDate: String,
        val motherSurname: String,
        val motherFirstName: String,
        val motherMiddleName: String,
        val motherBirthDate: String,

        // Educational Background
        val elementarySchool: String,
        val elementaryCourse: String,
        val elementaryFrom: String,
        val elementaryTo: String,
        val elementaryGraduated: String,
        val secondarySchool: String,
        val secondaryCourse: String,
        val secondaryFrom: String,
        val secondaryTo: String,
        val secondaryGraduated: String,
        val collegeSchool: String,
        val collegeCourse: String,
        val collegeFrom: String,
        val collegeTo: String,
        val collegeGraduated: String,

        // Additional Information
        val workExperience: String,
        val trainingPrograms: String,
        val specialSkills: String,
        val distinctions: String,
        val memberships: String,
        val reference1: String,
        val reference2: String,
        val reference3: String,

        // ID Information
        val governmentId: String,
        val idNumber: String,
        val idDatePlace: String,

        // Dynamic table data
        val children: List<ChildrenTableHelper.ChildData>,
        val workExperienceList: List<WorkExperienceTableHelper.WorkExperienceData>,
        val voluntaryWorkList: List<VoluntaryWorkData>,
        val learningDevelopmentList: List<LearningDevelopmentData>,
        val otherInformationList: List<OtherInformationData>,
        val civilServiceList: List<CivilServiceData>,
        val referencesList: List<ReferenceData>
    )
}

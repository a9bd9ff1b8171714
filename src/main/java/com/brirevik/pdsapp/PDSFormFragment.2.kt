package com.brirevik.pdsapp

import android.util.Log
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PDSFormFragment : Fragment() {

    // Local SQLite storage for form records
    private lateinit var recordManager: SQLiteRecordManager

    // Holds the signed-in user's email and mobile number
    private lateinit var sessionManager: SessionManager

    /**
     * Removes duplicate records on the main dispatcher and logs the outcome
     */
    private fun clearDuplicatesOnStartup() {
        try {
            // This scope is not tied to the fragment's lifecycle, so the work runs on after the
            // fragment is gone.
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("PDSFormFragment", "=== STARTUP DUPLICATE CLEARING ===")

                // Run the duplicate removal
                val success = recordManager.removeDuplicateRecords()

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
        try {
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("PDSFormFragment", "=== NUCLEAR DUPLICATE CLEARING ===")

                // Debug current state
                recordManager.debugAllRecords()

                // Perform nuclear reset
                val nuclearResult = recordManager.nuclearReset()

                // Get database info after reset
                val dbInfo = recordManager.getDatabaseInfo()
                // Logged between the two record dumps so the reset's effect can be compared in the
                // log.
                Log.d("PDSFormFragment", "Database Info:\n$dbInfo")

                // Debug final state
                recordManager.debugAllRecords()

                // Show results to user
                val message = if (nuclearResult) {
                    "\u2705 NUCLEAR RESET SUCCESS!\n\nAll duplicates eliminated.\nDatabase completely recreated.\n\nCheck logs for details."
                } else {
                    "\u26a0\ufe0f Nuclear reset had issues.\n\nCheck logs for details."
                }

                // requireContext() throws if the fragment is no longer attached when the reset
                // finishes.
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()

                Log.d("PDSFormFragment", "=== END NUCLEAR DUPLICATE CLEARING ===")
            }
        } catch (e: Exception) {
            Log.e("PDSFormFragment", "Error in nuclear duplicate clearing", e)
            Toast.makeText(requireContext(), "Error clearing duplicates: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun loadExistingData() {
        try {
            // Get current user info from session
            val userEmail = sessionManager.getCurrentUserEmail()
            val userMobile = sessionManager.getCurrentUserMobile()

            // Without an email nothing is pre-filled, not even the mobile number, and no stored
            // record is looked up.
            if (userEmail != null) {
                Log.d("PDSFormFragment", "Loading existing data for user: $userEmail")

                // Pre-fill email and make it non-editable
                binding.editTextEmailAddress?.apply {
                    setText(userEmail)
                    // Disabling alone blocks edits; clearing focusability also keeps focus and the
                    // keyboard off the locked email field.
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
                    // The outer catch only covers starting the coroutine, not what runs inside it,
                    // so lookup failures must be caught here; the form then keeps the session
                    // values already filled in.
                    try {
                        val existingRecord = recordManager.getRecordByEmail(userEmail)

                        // A null result leaves only the session email and mobile in the form.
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
}

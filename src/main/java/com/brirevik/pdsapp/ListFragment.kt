/*
 * Shows the record that belongs to the email held by SessionManager in a RecyclerView. Each row
 * offers a details toast and a confirmed delete, and a long press on the title wipes every record
 * after a confirmation. onViewCreated builds the managers, the title setup and the adapter before
 * the first loadRecords, and onResume loads again. Every database call runs in a fresh
 * Main-dispatcher coroutine, and the isLoading flag makes loadRecords skip calls while a load is
 * pending. The fragment and adapter share one records list, which loadRecords and
 * cleanupDuplicates refill and updateUI pushes to the adapter along with the empty-state views.
 */
package com.brirevik.pdsapp

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.data.deleteRecordByEmail
import com.brirevik.pdsapp.data.forceSaveRecord
import com.brirevik.pdsapp.databinding.FragmentListBinding
import com.brirevik.pdsapp.utils.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; outside that window the
     * binding getter's !! throws.
     */
    private var _binding: FragmentListBinding? = null
    /**
     * Both managers are assigned in onViewCreated, so every method that reads them must run after
     * that point.
     */
    private lateinit var recordManager: SQLiteRecordManager
    private lateinit var sessionManager: SessionManager
    /**
     * Stays null until setupRecyclerView runs; updateUI checks for this and logs instead of
     * drawing.
     */
    private var recordAdapter: RecordAdapter? = null
    /**
     * This same list instance is handed to the adapter, and every refill clears it first, so after
     * loadRecords or cleanupDuplicates it holds zero or one record.
     */
    private val records = mutableListOf<Record>()
    private var isLoading = false // Flag para maiwasan duplicate loading
    
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // machinery.
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The managers must exist before loadRecords, and the adapter must exist before the load's
        // updateUI runs, which is why the calls come in this order.
        recordManager = SQLiteRecordManager(requireContext())
        sessionManager = SessionManager(requireContext())
        setupUI()
        setupRecyclerView()
        loadRecords()
    }

    private fun setupUI() {
        try {
            // The safe calls skip any view the inflated layout does not provide instead of
            // throwing.
            binding.textViewTitle?.text = "Records List"
            binding.textViewSubtitle?.text = "View your PDS records"
            
            // Add long press listener to clear all records
            binding.textViewTitle?.setOnLongClickListener {
                // Returning true consumes the long press, so it is not also handled as a plain
                // click.
                showClearAllDialog()
                true
            }
        } catch (e: Exception) {
            Log.e("ListFragment", "Error setting up UI", e)
        }
    }

    private fun showClearAllDialog() {
        try {
            // Only the positive button starts the wipe; Cancel just closes the dialog.
            AlertDialog.Builder(requireContext())
                .setTitle("Clear All Records")
                .setMessage("This will delete ALL records from the database. Are you sure?")
                .setPositiveButton("Clear All") { _, _ ->
                    clearAllRecords()
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .show()
        } catch (e: Exception) {
            Log.e("ListFragment", "Error showing clear dialog", e)
        }
    }

    private fun clearAllRecords() {
        try {
            // The user may leave the screen before this finishes, so toasts use the application
            // context; the same holds for the other coroutines here.
            val appContext = requireContext().applicationContext
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("ListFragment", "Clearing all records...")
                // The call reports success as a Boolean, and only a true result triggers the
                // reload.
                val success = recordManager.nuclearClearAllRecords()
                if (success) {
                    Log.d("ListFragment", "✅ All records cleared successfully")
                    // The reload is skipped if another load still has isLoading set.
                    loadRecords() // Refresh the list
                    Toast.makeText(appContext, "All records cleared successfully", Toast.LENGTH_SHORT).show()
                } else {
                    Log.e("ListFragment", "❌ Failed to clear all records")
                    Toast.makeText(appContext, "Failed to clear all records", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            Log.e("ListFragment", "Error clearing all records", e)
        }
    }

    private fun cleanupDuplicates(userEmail: String) {
        try {
            val appContext = requireContext().applicationContext
            CoroutineScope(Dispatchers.Main).launch {
                Log.d("ListFragment", "=== CLEANING UP DUPLICATES FOR USER: $userEmail ===")
                
                // Get all records and keep those for this user
                val allRecords = recordManager.listAllRecords()
                // An entry counts as this user's when its contains check matches the email, so
                // three matching entries give a size of 3 here.
                val userRecords = allRecords.filter { it.contains(userEmail) }
                
                Log.d("ListFragment", "Found ${userRecords.size} records for user: $userEmail")
                Log.d("ListFragment", "Total records in database: ${allRecords.size}")
                
                // Cleanup proceeds only with two or more matches; a single match or none just
                // logs.
                if (userRecords.size > 1) {
                    Log.w("ListFragment", "Multiple records found for this user, keeping only the most recent one")
                    
                    // Get the current user's record
                    val currentUserRecord = recordManager.getRecordByEmail(userEmail)
                    // If no record comes back for the email, nothing is rewritten and the list is
                    // left as loadRecords drew it.
                    if (currentUserRecord != null) {
                        // Delete all records for this user and save the most recent one in one
                        // transaction, so a failed save leaves the records as they were
                        val saveSuccess = recordManager.forceSaveRecord(currentUserRecord)
                        
                        if (saveSuccess) {
                            Log.d("ListFragment", "✅ Most recent record kept, duplicates deleted for user: $userEmail")
                            Toast.makeText(appContext, "Duplicates cleaned up successfully", Toast.LENGTH_SHORT).show()
                            
                            // Update the UI with the cleaned up record
                            records.clear()
                            records.add(currentUserRecord)
                            Log.d("ListFragment", "UI updated after cleanup - ${records.size} records displayed")
                            updateUI()
                            isLoading = false // Reset loading flag after cleanup
                        } else {
                            Log.e("ListFragment", "❌ Failed to clean up duplicate records for user: $userEmail")
                        }
                    }
                } else {
                    Log.d("ListFragment", "No duplicates found for user: $userEmail")
                }
                
                Log.d("ListFragment", "=== END DUPLICATE CLEANUP ===")
            }
        } catch (e: Exception) {
            Log.e("ListFragment", "Error cleaning up duplicates", e)
            // This runs only for failures before the coroutine starts, such as requireContext
            // throwing when the fragment is detached.
            isLoading = false // Reset loading flag on error
        }
    }

    private fun setupRecyclerView() {
        try {
            Log.d("ListFragment", "=== SETTING UP RECYCLER VIEW ===")
            Log.d("ListFragment", "Initial records count: ${records.size}")
            
            // The adapter receives the fragment's own records list, and its row callbacks route
            // back into the view and delete handlers here.
            recordAdapter = RecordAdapter(
                records = records,
                onViewClick = { record -> onRecordViewClicked(record) },
                onDeleteClick = { record -> onRecordDeleteClicked(record) }
            )
            
            Log.d("ListFragment", "✅ RecordAdapter created")
            
            binding.recyclerViewRecords?.apply {
                // A LinearLayoutManager gives a single vertical column of rows.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = recordAdapter
                Log.d("ListFragment", "✅ RecyclerView configured with adapter")
            }
            
            Log.d("ListFragment", "=== END SETUP RECYCLER VIEW ===")
        } catch (e: Exception) {
            Log.e("ListFragment", "Error setting up RecyclerView", e)
        }
    }

    private fun loadRecords() {
        try {
            // This guard stops a second loadRecords while one is pending, such as the onResume
            // call that follows onViewCreated.
            if (isLoading) {
                Log.d("ListFragment", "⚠️ loadRecords() already in progress, skipping duplicate call")
                return
            }
            
            // The flag is set before launch. Because Dispatchers.Main posts the block rather than
            // running it at once, an immediate second call still sees true and returns.
            isLoading = true
            Log.d("ListFragment", "=== LOADING RECORDS ===")
            
            // Get current user's email from session
            val currentUserEmail = sessionManager.getCurrentUserEmail()
            // Without a session email, no query is made and the login message replaces the list.
            if (currentUserEmail == null) {
                Log.w("ListFragment", "No user email found in session")
                showNoUserError()
                isLoading = false
                return
            }
            
            // The application context is taken now, while requireContext can still succeed.
            val appContext = requireContext().applicationContext
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Clear existing records
                    records.clear()
                    
                    // Get only the current user's record
                    val userRecord = recordManager.getRecordByEmail(currentUserEmail)
                    // A null result leaves the list empty, so updateUI shows the empty state.
                    if (userRecord != null) {
                        records.add(userRecord)
                        
                        // Check if there are multiple records for this user (which shouldn't happen)
                        val allRecords = recordManager.listAllRecords()
                        val userSpecificRecords = allRecords.filter { it.contains(currentUserEmail) }
                        
                        // The list is shown now; cleanupDuplicates redraws it once it has
                        // rewritten the record.
                        if (userSpecificRecords.size > 1) {
                            // The single found record is drawn first, and the duplicate count is
                            // only used to start cleanup.
                            updateUI()
                            cleanupDuplicates(currentUserEmail)
                            // The cleanup coroutine is only queued here, so the flag is freed
                            // before cleanup runs.
                            isLoading = false
                            // Returning from the launch block still runs the finally below.
                            return@launch
                        }
                    }
                    
                    updateUI()
                    
                } catch (e: Exception) {
                    Log.e("ListFragment", "Error loading records", e)
                    Toast.makeText(appContext, "Error loading records: ${e.message}", Toast.LENGTH_SHORT).show()
                } finally {
                    // The flag is reset on success, failure and early return, so later calls to
                    // loadRecords are not blocked.
                    isLoading = false
                }
            }
        } catch (e: Exception) {
            Log.e("ListFragment", "Error in loadRecords", e)
            isLoading = false
        }
    }

    private fun updateUI() {
        try {
            Log.d("ListFragment", "=== UPDATE UI ===")
            Log.d("ListFragment", "Records list size: ${records.size}")
            Log.d("ListFragment", "Adapter exists: ${recordAdapter != null}")
            
            // Only the first record is logged, and only when one exists, to avoid first() throwing
            // on an empty list.
            if (records.isNotEmpty()) {
                Log.d("ListFragment", "First record: ${records.first().fullName}")
            }
            
            // Update RecyclerView
            if (recordAdapter != null) {
                // The adapter is given the same list instance it was built with.
                recordAdapter?.updateRecords(records)
                Log.d("ListFragment", "✅ Adapter updated with ${records.size} records")
            } else {
                Log.e("ListFragment", "❌ Adapter not initialized!")
            }
            
            // Show/hide empty state
            val isEmpty = records.isEmpty()
            // The empty text and the list always get opposite visibility, so exactly one of them
            // shows.
            binding.textViewEmpty?.visibility = if (isEmpty) View.VISIBLE else View.GONE
            binding.recyclerViewRecords?.visibility = if (isEmpty) View.GONE else View.VISIBLE
            
            // The subtitle set below pluralises by count: 1 gives "(1 record)", while 0 or 2 give
            // "(0 records)" or "(2 records)".
            Log.d("ListFragment", "Empty state visibility: ${if (isEmpty) "VISIBLE" else "GONE"}")
            Log.d("ListFragment", "RecyclerView visibility: ${if (isEmpty) "GONE" else "VISIBLE"}")
            
            // Update subtitle with record count
            binding.textViewSubtitle?.text = "Your PDS records (${records.size} record${if (records.size != 1) "s" else ""})"
            
            Log.d("ListFragment", "UI updated - ${records.size} records displayed")
            Log.d("ListFragment", "=== END UPDATE UI ===")
        } catch (e: Exception) {
            Log.e("ListFragment", "Error updating UI", e)
        }
    }

    private fun showNoUserError() {
        try {
            // This replaces the empty-state text with a login prompt and hides the list.
            binding.textViewEmpty?.text = "No user session found.\n\nPlease login to view your records."
            binding.textViewEmpty?.visibility = View.VISIBLE
            binding.recyclerViewRecords?.visibility = View.GONE
            binding.textViewSubtitle?.text = "Please login to view your records"
        } catch (e: Exception) {
            Log.e("ListFragment", "Error showing no user error", e)
        }
    }

    private fun onRecordViewClicked(record: Record) {
        try {
            Log.d("ListFragment", "View clicked for record: ${record.fullName}")
            // Show a toast with record details
            val message = buildString {
                appendLine("Record Details:")
                appendLine("Name: ${record.fullName}")
                appendLine("Birth Date: ${record.formattedDate}")
                appendLine("Mobile: ${record.mobileNumber.ifEmpty { "Not specified" }}")
                appendLine("Email: ${record.emailAddress}")
            }
            // The details toast uses LENGTH_LONG, and it shows synchronously inside the click, so
            // the fragment context is still attached.
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Log.e("ListFragment", "Error handling record view click", e)
        }
    }

    private fun onRecordDeleteClicked(record: Record) {
        try {
            Log.d("ListFragment", "Delete clicked for record: ${record.fullName}")
            // The dialog repeats the name and email, and only the Delete button calls
            // performDeleteRecord.
            AlertDialog.Builder(requireContext())
                .setTitle("Delete Record")
                .setMessage("Are you sure you want to delete this record?\n\nName: ${record.fullName}\nEmail: ${record.emailAddress}")
                .setPositiveButton("Delete") { _, _ ->
                    performDeleteRecord(record)
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .show()
        } catch (e: Exception) {
            Log.e("ListFragment", "Error handling record delete click", e)
        }
    }

    private fun performDeleteRecord(record: Record) {
        try {
            Log.d("ListFragment", "Deleting record: ${record.emailAddress}")
            val appContext = requireContext().applicationContext
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The deletion is keyed by the record's emailAddress, and a false result
                    // reports failure without reloading.
                    val deleted = recordManager.deleteRecordByEmail(record.emailAddress)
                    if (deleted) {
                        Log.d("ListFragment", "✅ Record deleted successfully")
                        // The reload is skipped if a load is already pending.
                        loadRecords() // Reload the list
                        Toast.makeText(appContext, "Record deleted successfully", Toast.LENGTH_SHORT).show()
                    } else {
                        Log.e("ListFragment", "❌ Failed to delete record")
                        Toast.makeText(appContext, "Failed to delete record", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    Log.e("ListFragment", "Error deleting record", e)
                    Toast.makeText(appContext, "Error deleting record: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            Log.e("ListFragment", "Error in performDeleteRecord", e)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload records when returning to the fragment
        loadRecords()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view. A coroutine that reaches updateUI
        // afterwards hits the throwing getter, and updateUI's catch logs it.
        _binding = null
    }
}

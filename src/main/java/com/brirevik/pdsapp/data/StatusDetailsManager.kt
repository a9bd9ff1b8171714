/*
 * Wraps a status-details DAO so that each one-shot read or write runs on Dispatchers.IO and logs
 * any exception, then returns a default result instead of throwing: an empty list, null, false or
 * 0L. The Flow reads are passed straight through, with no dispatcher switch and no error handling.
 * On top of these calls sit three kinds of operation: clearing the table, clearing it and then
 * asking StatusSyncManager to sync one email, and timestamp-based reads and merges per email or
 * id. The only state held is the DAO, obtained from PDSDatabase.getDatabase(context) when the
 * manager is built.
 */
package com.brirevik.pdsapp.data

import android.content.Context
import android.util.Log
import com.brirevik.pdsapp.utils.StatusSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class StatusDetailsManager(private val context: Context) {
    
    private val database = PDSDatabase.getDatabase(context)
    /**
     * Marked internal, so code elsewhere in the module can call the DAO directly and skip the IO
     * switch and exception handling these methods add.
     */
    internal val statusDetailsDao = database.statusDetailsDao()

    /**
     * The Flow is returned as-is, so any error raised while it is collected reaches the collector
     * and is not caught here.
     */
    fun getAllStatusDetails(): Flow<List<StatusDetailsEntity>> {
        return statusDetailsDao.getAllStatusDetails()
    }
    
    /**
     * An empty result can mean either an empty table or a failed query, because the catch also
     * returns emptyList().
     */
    suspend fun getAllStatusDetailsSync(): List<StatusDetailsEntity> {
        return withContext(Dispatchers.IO) {
            try {
                statusDetailsDao.getAllStatusDetailsSync()
            } catch (e: Exception) {
                Log.e(TAG, "Error getting all status details", e)
                emptyList()
            }
        }
    }

    fun getStatusDetailsByEmail(email: String): Flow<List<StatusDetailsEntity>> {
        return statusDetailsDao.getStatusDetailsByEmail(email)
    }

    /**
     * Null stands both for no record with this id and for a failed lookup.
     */
    suspend fun getStatusDetailsById(id: String): StatusDetailsEntity? {
        return withContext(Dispatchers.IO) {
            try {
                statusDetailsDao.getStatusDetailsById(id)
            } catch (e: Exception) {
                Log.e(TAG, "Error getting status details by ID", e)
                null
            }
        }
    }

    /**
     * Returns true only when insertStatusDetails completes without throwing; the field logging
     * before it runs on every call.
     */
    suspend fun saveStatusDetails(statusDetails: StatusDetailsEntity): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "=== SAVING STATUS DETAILS TO LOCAL DATABASE ===")
                Log.d(TAG, "ID: ${statusDetails.id}")
                Log.d(TAG, "Email: ${statusDetails.email}")
                Log.d(TAG, "DateTime: ${statusDetails.dateTime}")
                Log.d(TAG, "Status: ${statusDetails.status}")
                Log.d(TAG, "Position: ${statusDetails.positionAppliedFor}")
                
                statusDetailsDao.insertStatusDetails(statusDetails)
                
                Log.d(TAG, "✅ Successfully saved status details to local database")
                Log.d(TAG, "===============================================")
                true
            } catch (e: Exception) {
                Log.e(TAG, "❌ Error saving status details to local database", e)
                Log.e(TAG, "Exception details: ${e.message}")
                // Logs each stack frame on its own line, in addition to the throwable already
                // passed to the first Log.e.
                Log.e(TAG, "Stack trace: ${e.stackTrace.joinToString("\n")}")
                false
            }
        }
    }

    /**
     * The result is true whenever the DAO call does not throw; nothing here checks whether a row
     * was changed.
     */
    suspend fun updateStatusDetails(statusDetails: StatusDetailsEntity): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Updating status details for: ${statusDetails.email}")
                statusDetailsDao.updateStatusDetails(statusDetails)
                true
            } catch (e: Exception) {
                Log.e(TAG, "Error updating status details", e)
                false
            }
        }
    }

    suspend fun deleteStatusDetailsByEmail(email: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Deleting status details for: $email")
                statusDetailsDao.deleteStatusDetailsByEmail(email)
                true
            } catch (e: Exception) {
                Log.e(TAG, "Error deleting status details", e)
                false
            }
        }
    }

    suspend fun deleteAllStatusDetails(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "Deleting all status details")
                statusDetailsDao.deleteAllStatusDetails()
                true
            } catch (e: Exception) {
                Log.e(TAG, "Error deleting all status details", e)
                false
            }
        }
    }

    /**
     * Clears only the status_details table, leaving other tables intact
     */
    suspend fun clearStatusDetailsOnly(): Boolean {
        // The result mirrors deleteAllStatusDetails, which catches its own exceptions and returns
        // false, so the outcome reaches the caller through the success flag.
        return withContext(Dispatchers.IO) {
            try {
                Log.d(TAG, "=== CLEARING STATUS_DETAILS TABLE ONLY ===")
                val success = deleteAllStatusDetails()
                if (success) {
                    Log.d(TAG, "✅ Successfully cleared status_details table")
                } else {
                    Log.e(TAG, "❌ Failed to clear status_details table")
                }
                success
            } catch (e: Exception) {
                Log.e(TAG, "❌ Error clearing status_details table", e)
                false
            }
        }
    }

    /**
     * Clears the local status details and forces a sync for the given email
     */
    suspend fun clearAndForceSync(
        email: String,
        onSuccess: (Int) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // There is no withContext here, so this runs on the caller's dispatcher, while
        // deleteAllStatusDetails switches to IO by itself. The table is cleared for every email,
        // not just the one given, before the sync starts, so the rows left afterwards are the ones
        // the sync writes.
        try {
            Log.d(TAG, "=== CLEARING LOCAL DATABASE AND FORCING SYNC ===")
            
            // Step 1: Clear all local status details
            val cleared = deleteAllStatusDetails()
            if (cleared) {
                Log.d(TAG, "✅ Successfully cleared local status_details table")
                
                // Step 2: Force sync
                val statusSyncManager = StatusSyncManager(context)
                statusSyncManager.syncStatusDetailsByEmail(
                    email = email,
                    onSuccess = { syncedCount ->
                        Log.d(TAG, "✅ Force sync completed. Synced $syncedCount records")
                        onSuccess(syncedCount)
                    },
                    onError = { error ->
                        Log.e(TAG, "❌ Force sync failed: $error")
                        onError(error)
                    }
                )
            } else {
                Log.e(TAG, "❌ Failed to clear local database")
                // When the clear fails, the sync is never attempted and the caller gets onError
                // with a fixed message.
                onError("Failed to clear local database")
            }
        } catch (e: Exception) {
            Log.e(TAG, "❌ Error in clearAndForceSync", e)
            // Any exception thrown while building or calling StatusSyncManager is caught here and
            // reported through onError, with the exception message appended.
            onError("Error in clear and force sync: ${e.message}")
        }
    }

    /**
     * Gets the latest timestamp for status details by email
     */
    suspend fun getLatestTimestampForEmail(email: String): Long {
        // Returns the largest timestamp among this email's records, or 0L when there are none or
        // the query fails; for example, timestamps 100 and 250 give 250.
        return withContext(Dispatchers.IO) {
            try {
                // Get all status details for this email and find the latest timestamp
                val statusDetails = statusDetailsDao.getStatusDetailsByEmailSync(email)
                if (statusDetails.isNotEmpty()) {
                    statusDetails.maxOfOrNull { it.timestamp } ?: 0L
                } else {
                    0L
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error getting latest timestamp for email: $email", e)
                0L
            }
        }
    }

    /**
     * Gets status details records with timestamps newer than the given timestamp
     */
    suspend fun getRecordsNewerThanTimestamp(email: String, timestamp: Long): List<StatusDetailsEntity> {
        // All records for the email are loaded, then filtered in memory. The comparison is strict,
        // so a since-value of 250 over records 100, 250 and 300 keeps only the 300 record. A
        // failure returns an empty list.
        return withContext(Dispatchers.IO) {
            try {
                // Get all status details for this email that are newer than the given timestamp
                val allStatusDetails = statusDetailsDao.getStatusDetailsByEmailSync(email)
                allStatusDetails.filter { it.timestamp > timestamp }
            } catch (e: Exception) {
                Log.e(TAG, "Error getting records newer than timestamp", e)
                emptyList()
            }
        }
    }

    /**
     * Saves or updates status details, handling conflicts based on timestamp
     */
    suspend fun saveOrUpdateStatusDetails(statusDetails: StatusDetailsEntity): Boolean {
        // An incoming record replaces the stored one only if its timestamp is strictly greater.
        // For example, with a stored timestamp of 200, an incoming 201 is written, while an
        // incoming 200 or 150 is skipped. A skipped update still returns true. The lookup and the
        // write are separate DAO calls.
        return withContext(Dispatchers.IO) {
            try {
                // Check if a record with this ID already exists
                val existingRecord = statusDetailsDao.getStatusDetailsById(statusDetails.id)
                
                if (existingRecord != null) {
                    // Record exists, check timestamps
                    if (statusDetails.timestamp > existingRecord.timestamp) {
                        // New record is more recent, update it
                        Log.d(TAG, "Updating existing record with newer timestamp: ${statusDetails.id}")
                        statusDetailsDao.updateStatusDetails(statusDetails)
                    } else {
                        // Existing record is more recent, skip
                        Log.d(TAG, "Skipping update - existing record is newer: ${statusDetails.id}")
                    }
                } else {
                    // New record, insert it
                    Log.d(TAG, "Inserting new record: ${statusDetails.id}")
                    statusDetailsDao.insertStatusDetails(statusDetails)
                }
                true
            } catch (e: Exception) {
                Log.e(TAG, "Error saving or updating status details", e)
                false
            }
        }
    }

    /**
     * TAG labels every log line written by this manager.
     */
    companion object {
        private const val TAG = "StatusDetailsManager"
    }
}

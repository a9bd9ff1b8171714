/*
 * Wraps a record DAO in suspend functions that run on the IO dispatcher, convert stored entities
 * to Record objects and turn exceptions into fallback values (false, null, 0, an empty list or an
 * error string) after logging them. All reads and writes go through the recordDao field, which is
 * fetched once from the database instance obtained at construction. Besides plain save, query and
 * count calls, maintenance routines delete rows, prune rows sharing an email, and log or format
 * the table contents. Two of them close the database and ask PDSDatabase for a new instance.
 * Except for the Flow accessor, no method rethrows, so callers see failure only as the fallback
 * value, or only in the log for the debug routine.
 */
package com.brirevik.pdsapp.data

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The one Context is used both to look up the database and to open SharedPreferences in
 * clearSharedPreferencesData.
 */
class SQLiteRecordManager(private val context: Context) {
    
    /**
     * Fetched once when the manager is created; nuclearReset and forceDeleteAllRecords close this
     * instance but do not reassign this field.
     */
    internal val database = PDSDatabase.getDatabase(context)
    /**
     * Every method reads and writes through this DAO, except the emptiness checks after
     * recreation, which use a locally fetched DAO.
     */
    internal val recordDao = database.recordDao()
    
    companion object {
        // Log tag shared by every Log call in the class.
        private const val TAG = "SQLiteRecordManager"
    }
    
    // Save a record to database (with deduplication by email)
    suspend fun saveRecord(record: Record): Boolean = withContext(Dispatchers.IO) {
        // The email lookup only decides which log message is written; both branches build the
        // entity the same way through RecordEntity.fromRecord and call insertRecord. The result is
        // true once insertRecord returns without throwing and false on any exception.
        try {
            // Check for existing record with same email
            val existingEntity = recordDao.getRecordByEmail(record.emailAddress)
            
            if (existingEntity != null) {
                // Update existing record - mark as updated (UPDATE)
                val updatedEntity = RecordEntity.fromRecord(record)
                // Both branches insert a new row; the existing row is not replaced, since the
                // new entity has no id yet.
                recordDao.insertRecord(updatedEntity)
                Log.d(TAG, "Record updated: ${record.fullName} (${record.emailAddress})")
            } else {
                // Insert new record - mark as new (CREATE)
                val newEntity = RecordEntity.fromRecord(record)
                recordDao.insertRecord(newEntity)
                Log.d(TAG, "Record created: ${record.fullName} (${record.emailAddress})")
            }
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error saving record", e)
            false
        }
    }
    
    // Get all records as Flow (for reactive UI)
    fun getAllRecordsFlow(): Flow<List<Record>> {
        // Each list the DAO flow emits is mapped element by element to Record, so an empty table
        // yields an empty list. Errors are not caught here; they reach the collector.
        return recordDao.getAllRecords().map { entities -> entities.map { it.toRecord() } }
    }
    
    // Get all records as List (for immediate operations)
    suspend fun getAllRecords(): List<Record> = withContext(Dispatchers.IO) {
        try {
            // Unlike the Flow version, this reads once and returns a snapshot. A failure gives an
            // empty list, which looks the same as an empty table.
            recordDao.getAllRecordsSync().map { it.toRecord() }
        } catch (e: Exception) {
            Log.e(TAG, "Error loading records from SQLite", e)
            emptyList()
        }
    }
    
    // Find record by email
    suspend fun getRecordByEmail(email: String): Record? = withContext(Dispatchers.IO) {
        try {
            // Null means either that no row matched or that the lookup failed; only the log tells
            // them apart.
            recordDao.getRecordByEmail(email)?.toRecord()
        } catch (e: Exception) {
            Log.e(TAG, "Error getting record by email: $email", e)
            null
        }
    }
    
    // Search records
    suspend fun searchRecords(query: String): List<Record> = withContext(Dispatchers.IO) {
        try {
            // The query is wrapped in percent signs before it reaches the DAO, e.g. "ann" is
            // passed as "%ann%" and an empty query as "%%".
            recordDao.searchRecords("%$query%").map { it.toRecord() }
        } catch (e: Exception) {
            Log.e(TAG, "Error searching records in SQLite", e)
            emptyList()
        }
    }
    
    // Clear all records
    suspend fun clearAllRecords(): Boolean = withContext(Dispatchers.IO) {
        try {
            // Returns true as soon as deleteAllRecords completes without throwing. Unlike
            // forceClearAllRecords, it does not re-read the table to confirm.
            recordDao.deleteAllRecords()
            Log.d(TAG, "All records cleared from SQLite database")
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing records from SQLite", e)
            false
        }
    }
    
    // Get records count
    suspend fun getRecordsCount(): Int = withContext(Dispatchers.IO) {
        try {
            // Same DAO call as getRecordCount but without the debug log; the 0 returned on failure
            // looks like an empty table.
            recordDao.getRecordsCount()
        } catch (e: Exception) {
            Log.e(TAG, "Error getting records count from SQLite", e)
            0
        }
    }
    
    // Check if record exists
    suspend fun recordExists(email: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // False covers both an email that is absent and a check that failed.
            recordDao.recordExists(email)
        } catch (e: Exception) {
            Log.e(TAG, "Error checking if record exists in SQLite", e)
            false
        }
    }
    
    // Debug function to list all records
    suspend fun debugAllRecords() {
        // Returns nothing, so errors show only in the log. The table is read once and each row is
        // logged with its zero-based index.
        withContext(Dispatchers.IO) {
            try {
                val allRecords = recordDao.getAllRecordsSync()
                Log.d(TAG, "=== DEBUG: All Records in Database ===")
                Log.d(TAG, "Total records: ${allRecords.size}")
                allRecords.forEachIndexed { index, entity ->
                    Log.d(TAG, "Record $index: Email='${entity.emailAddress}', Name='${entity.firstName} ${entity.surname}', Updated='${entity.updatedAt}'")
                }
                Log.d(TAG, "=== END DEBUG ===")
            } catch (e: Exception) {
                Log.e(TAG, "Error debugging records", e)
            }
        }
    }
    
    // Function to remove duplicate records (keep the most recent one)
    suspend fun removeDuplicateRecords(): Boolean = withContext(Dispatchers.IO) {
        try {
            val allRecords = recordDao.getAllRecordsSync()
            // Rows are grouped by equal emailAddress values, and groups keep the order in which
            // their first row appeared.
            val emailGroups = allRecords.groupBy { it.emailAddress }
            
            Log.d(TAG, "=== DUPLICATE REMOVAL DEBUG ===")
            Log.d(TAG, "Found ${emailGroups.size} unique emails, ${allRecords.size} total records")
            
            var duplicatesRemoved = 0
            emailGroups.forEach { (email, records) ->
                Log.d(TAG, "Email: $email has ${records.size} records")
                if (records.size > 1) {
                    Log.d(TAG, "Found ${records.size} duplicate records for email: $email")
                    // Sort by updatedAt and keep the most recent
                    val sortedRecords = records.sortedByDescending { it.updatedAt }
                    val recordToKeep = sortedRecords.first()
                    val recordsToDelete = sortedRecords.drop(1)
                    
                    Log.d(TAG, "Keeping record with updatedAt: ${recordToKeep.updatedAt}")
                    Log.d(TAG, "Removing ${recordsToDelete.size} duplicates")
                    
                    // Delete the duplicates
                    recordsToDelete.forEach { duplicateRecord ->
                        Log.d(TAG, "Deleting duplicate with updatedAt: ${duplicateRecord.updatedAt}")
                        // Deletes one row per call, with no enclosing transaction in this code. An
                        // exception partway through returns false with the earlier deletions
                        // already applied.
                        recordDao.deleteRecord(duplicateRecord)
                        duplicatesRemoved++
                    }
                }
            }
            
            Log.d(TAG, "Removed $duplicatesRemoved duplicate records")
            Log.d(TAG, "=== END DUPLICATE REMOVAL DEBUG ===")
            // True even when nothing was removed; the number removed appears only in the log.
            true
        } catch (e: Exception) {
            Log.e(TAG, "Error removing duplicate records", e)
            false
        }
    }
    
    // Function to forcefully clear all records and verify it's empty
    suspend fun forceClearAllRecords(): Boolean = withContext(Dispatchers.IO) {
        // Re-reading after the delete is what separates this from clearAllRecords: if rows remain,
        // the result is false even though no exception occurred.
        try {
            Log.d(TAG, "Force clearing all records from database")
            recordDao.deleteAllRecords()
            
            // Verify the database is truly empty
            val remainingRecords = recordDao.getAllRecordsSync()
            Log.d(TAG, "Records remaining after clear: ${remainingRecords.size}")
            
            if (remainingRecords.isEmpty()) {
                Log.d(TAG, "All records successfully cleared")
                true
            } else {
                Log.e(TAG, "Failed to clear all records. ${remainingRecords.size} records remain")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error force clearing records", e)
            false
        }
    }
    
    // Nuclear database reset - completely recreate the database
    suspend fun nuclearReset(): Boolean = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "=== NUCLEAR DATABASE RESET ===")
            
            // First try to clear all records using DAO
            recordDao.deleteAllRecords()
            // This count is only logged. The method's result depends on the fresh instance checked
            // below.
            val recordsAfterClear = recordDao.getAllRecordsSync()
            Log.d(TAG, "Records after clear: ${recordsAfterClear.size}")
            
            // Close the current database connection
            database.close()
            
            // Clear the static instance to force recreation
            PDSDatabase.clearDatabase()
            
            // Get a fresh database instance
            val freshDatabase = PDSDatabase.getDatabase(context)
            // The steps run in a fixed order: delete through the open connection, close, clear the
            // stored instance, then reopen. The new DAO is held in a local and used only for the
            // emptiness check.
            val freshDao = freshDatabase.recordDao()
            
            // Verify it's empty
            val freshRecords = freshDao.getAllRecordsSync()
            Log.d(TAG, "Fresh database records: ${freshRecords.size}")
            
            // Clear any remaining SharedPreferences data
            clearSharedPreferencesData()
            
            Log.d(TAG, "=== NUCLEAR RESET COMPLETE ===")
            // SharedPreferences are cleared before this result is computed, so they are wiped even
            // when the fresh database still holds rows.
            freshRecords.isEmpty()
        } catch (e: Exception) {
            Log.e(TAG, "Error in nuclear reset", e)
            false
        }
    }
    
    // Deletes all records, recreating the database if any remain afterwards
    suspend fun forceDeleteAllRecords(): Boolean = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "=== FORCE DELETE ALL RECORDS ===")
            
            // First try the DAO delete
            recordDao.deleteAllRecords()
            val remainingRecords = recordDao.getAllRecordsSync()
            Log.d(TAG, "Records remaining after force delete: ${remainingRecords.size}")
            
            // If the table is empty after the DAO delete, the method returns at once and leaves
            // the database open.
            if (remainingRecords.isEmpty()) {
                return@withContext true
            }
            
            // If DAO delete didn't work, try recreating the database
            Log.w(TAG, "Records still exist after deleteAllRecords(), trying direct SQL")
            
            // Close database and recreate
            database.close()
            // Reached only when rows remain. It follows the same close and reopen sequence as
            // nuclearReset but does not clear SharedPreferences.
            PDSDatabase.clearDatabase()
            
            // Get fresh database
            val freshDatabase = PDSDatabase.getDatabase(context)
            val freshDao = freshDatabase.recordDao()
            
            // Check if it's empty now
            val freshRecords = freshDao.getAllRecordsSync()
            Log.d(TAG, "Fresh database after recreation: ${freshRecords.size} records")
            
            // The result reflects only the freshly obtained instance.
            freshRecords.isEmpty()
        } catch (e: Exception) {
            Log.e(TAG, "Error in force delete all records", e)
            false
        }
    }
    
    // Clear any remaining SharedPreferences data
    private fun clearSharedPreferencesData() {
        try {
            // Clears every key in the private "PDS_RECORDS" preferences file. apply() updates
            // memory at once and writes to disk in the background, so a failed disk write is not
            // caught here.
            val prefs = context.getSharedPreferences("PDS_RECORDS", Context.MODE_PRIVATE)
            prefs.edit().clear().apply()
            Log.d(TAG, "Cleared any remaining SharedPreferences data")
        } catch (e: Exception) {
            Log.e(TAG, "Error clearing SharedPreferences", e)
        }
    }
    
    // Builds a text summary of the stored records, grouped by email
    suspend fun getDatabaseInfo(): String = withContext(Dispatchers.IO) {
        // On failure the exception message is returned as the report text, so callers always
        // receive a string and must inspect it to detect an error.
        try {
            val allRecords = recordDao.getAllRecordsSync()
            // Grouping works as in removeDuplicateRecords, but nothing is changed here.
            val emailGroups = allRecords.groupBy { it.emailAddress }
            
            val info = StringBuilder()
            info.appendLine("=== DATABASE INFO ===")
            info.appendLine("Total records: ${allRecords.size}")
            info.appendLine("Unique emails: ${emailGroups.size}")
            // These version, table and key lines are fixed text written into the report, not
            // values read from the database.
            info.appendLine("Database version: 5")
            info.appendLine("Table: pds_records")
            info.appendLine("Primary key: emailAddress")
            info.appendLine()
            
            emailGroups.forEach { (email, records) ->
                info.appendLine("Email: $email")
                info.appendLine("  Records: ${records.size}")
                // Flags any email with more than one row; removeDuplicateRecords is the method
                // that prunes them.
                if (records.size > 1) {
                    info.appendLine("  ⚠️ DUPLICATE DETECTED!")
                }
                records.forEachIndexed { index, record ->
                    info.appendLine("    Record $index: Updated=${record.updatedAt}, Created=${record.createdAt}")
                }
                info.appendLine()
            }
            
            info.appendLine("=== END DATABASE INFO ===")
            info.toString()
        } catch (e: Exception) {
            "Error getting database info: ${e.message}"
        }
    }
    
    // Function to get the current record count in the database
    suspend fun getRecordCount(): Int = withContext(Dispatchers.IO) {
        try {
            // Same DAO call as getRecordsCount, with a debug log added.
            val count = recordDao.getRecordsCount()
            Log.d(TAG, "Current record count in database: $count")
            count
        } catch (e: Exception) {
            Log.e(TAG, "Error getting record count", e)
            0
        }
    }
    
    // Function to list all records with details
    suspend fun listAllRecords(): List<String> = withContext(Dispatchers.IO) {
        try {
            val records = recordDao.getAllRecordsSync()
            val recordList = mutableListOf<String>()
            
            Log.d(TAG, "=== ALL RECORDS IN DATABASE ===")
            Log.d(TAG, "Total records found: ${records.size}")
            
            // Each line holds the zero-based index, email, full name and updatedAt. The same
            // strings are logged and returned, so the list length equals the row count.
            records.forEachIndexed { index, record ->
                val recordInfo = buildString {
                    append("Record $index: ")
                    append("Email='${record.emailAddress}', ")
                    append("Name='${record.firstName} ${record.surname}', ")
                    append("Updated='${record.updatedAt}'")
                }
                recordList.add(recordInfo)
                Log.d(TAG, recordInfo)
            }
            
            Log.d(TAG, "=== END RECORDS LIST ===")
            recordList
        } catch (e: Exception) {
            Log.e(TAG, "Error listing all records", e)
            emptyList()
        }
    }
    
    // Nuclear clear function with verification - for complete wipe
    suspend fun nuclearClearAllRecords(): Boolean = withContext(Dispatchers.IO) {
        try {
            Log.d(TAG, "=== NUCLEAR CLEAR ALL RECORDS ===")
            
            // Nuclear clear - delete all records
            recordDao.deleteAllRecords()
            
            // Verify the database is empty
            val afterClear = recordDao.getAllRecordsSync()
            // Same delete-then-verify steps as forceClearAllRecords; success requires exactly zero
            // rows after the delete.
            val afterCount = afterClear.size
            Log.d(TAG, "Records after nuclear clear: $afterCount")
            
            if (afterCount == 0) {
                Log.d(TAG, "✅ Nuclear clear successful - database is empty")
                true
            } else {
                Log.e(TAG, "❌ Nuclear clear failed - $afterCount records still exist")
                false
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in nuclear clear", e)
            false
        }
    }
}

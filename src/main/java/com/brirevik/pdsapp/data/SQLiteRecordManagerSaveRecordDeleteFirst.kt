/*
 * Saves a record so that one row per email address remains: it deletes any existing row with that
 * email, inserts the new one, then reads the table back to confirm. It is a private extension on
 * SQLiteRecordManager that works through its recordDao and logs each step. It returns false if the
 * old row is still there after the delete, if the new row can't be found after the insert, or if
 * more than one row shares the email.
 */
package com.brirevik.pdsapp.data

import android.util.Log

/**
 * Implementation that ensures no duplicates by deleting first
 */
private suspend fun SQLiteRecordManager.saveRecordDeleteFirst(record: Record): Boolean {
    // Any exception from the DAO calls below is caught and turned into false instead of
    // propagating.
    return try {
        Log.d("SQLiteRecordManager", "=== DELETE-FIRST SAVE IMPLEMENTATION ===")
        Log.d("SQLiteRecordManager", "Email: ${record.emailAddress}")
        Log.d("SQLiteRecordManager", "Name: ${record.firstName} ${record.surname}")

        // Step 1: Delete any existing record with this email
        val existingRecord = recordDao.getRecordByEmail(record.emailAddress)
        if (existingRecord != null) {
            Log.d("SQLiteRecordManager", "🗑️ Found existing record, deleting it first")
            Log.d(
                "SQLiteRecordManager",
                "   Existing record: ${existingRecord.firstName} ${existingRecord.surname}"
            )
            Log.d("SQLiteRecordManager", "   Last Updated: ${existingRecord.updatedAt}")

            // If the read-back below still finds a row, the method returns before inserting, so
            // the old row is left in place.
            recordDao.deleteRecordByEmail(record.emailAddress)

            // Verify deletion
            val deletedRecord = recordDao.getRecordByEmail(record.emailAddress)
            if (deletedRecord == null) {
                Log.d("SQLiteRecordManager", "✅ Existing record deleted successfully")
            } else {
                Log.e("SQLiteRecordManager", "❌ FAILED to delete existing record!")
                return false
            }
        } else {
            Log.d(
                "SQLiteRecordManager",
                "ℹ️ No existing record found for email: ${record.emailAddress}"
            )
        }

        // Step 2: Insert the new record
        Log.d("SQLiteRecordManager", "➕ Inserting new record")
        // This insert runs only after the lookup shows that no row with this email remains.
        recordDao.insertRecord(RecordEntity.fromRecord(record))
        Log.d("SQLiteRecordManager", "✅ New record inserted successfully")

        // Step 3: Verify the new record exists
        val savedRecord = recordDao.getRecordByEmail(record.emailAddress)
        if (savedRecord != null) {
            Log.d("SQLiteRecordManager", "✅ Verification successful - Record found in database")
            Log.d("SQLiteRecordManager", "   Final Email: ${savedRecord.emailAddress}")
            Log.d("SQLiteRecordManager", "   Final Updated: ${savedRecord.updatedAt}")

            // Double-check: Ensure only one record with this email
            val allRecords = recordDao.getAllRecordsSync()
            // Scans the whole table and matches the email exactly with ==. For example, two rows
            // with the same address give 2, and the method returns false even though the insert
            // went through.
            val duplicateCount = allRecords.count { it.emailAddress == record.emailAddress }
            Log.d("SQLiteRecordManager", "   Total records in database: ${allRecords.size}")
            Log.d("SQLiteRecordManager", "   Records with this email: $duplicateCount")

            if (duplicateCount > 1) {
                Log.e("SQLiteRecordManager", "❌ DUPLICATE DETECTED! This should never happen!")
                return false
            }

            Log.d("SQLiteRecordManager", "=== DELETE-FIRST SAVE COMPLETED SUCCESSFULLY ===")
            true
        } else {
            // A null read-back right after the insert means no row could be found by this email.
            Log.e("SQLiteRecordManager", "❌ Verification failed - Record not found after save")
            false
        }

    } catch (e: Exception) {
        Log.e("SQLiteRecordManager", "❌ Error in delete-first save implementation", e)
        false
    }
}

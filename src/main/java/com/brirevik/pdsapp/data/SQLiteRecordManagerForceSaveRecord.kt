package com.brirevik.pdsapp.data

import android.util.Log
import androidx.room.withTransaction

/**
 * GUARANTEED force save - Deletes ALL existing records for the same email before inserting
 * This ensures only ONE record exists per email address at any time
 */
suspend fun SQLiteRecordManager.forceSaveRecord(record: Record): Boolean {
    return try {
        // The delete, insert and checks run in one transaction: a failed check throws, which
        // rolls the deletion back, and the catch reports false.
        database.withTransaction {
            Log.d("SQLiteRecordManager", "=== FORCE SAVE RECORD - GUARANTEED CLEAN ===")
            Log.d("SQLiteRecordManager", "Email: ${record.emailAddress}")
            Log.d("SQLiteRecordManager", "Name: ${record.firstName} ${record.surname}")

            // Step 1: Check current state
            val allRecords = recordDao.getAllRecordsSync()
            // Matching uses exact String equality, so addresses differing only in letter case count as
            // different emails.
            val userRecords = allRecords.filter { it.emailAddress == record.emailAddress }

            Log.d("SQLiteRecordManager", "📊 DATABASE STATE BEFORE CLEANUP:")
            Log.d("SQLiteRecordManager", "   Total records in database: ${allRecords.size}")
            Log.d("SQLiteRecordManager", "   Records for this email: ${userRecords.size}")

            // With no existing records, deletion and its checks are skipped and the insert runs
            // directly.
            if (userRecords.isEmpty()) {
                Log.d("SQLiteRecordManager", "ℹ️ No existing records found for this email")
            } else {
                Log.d("SQLiteRecordManager", "🗑️ DELETION PHASE - Removing ${userRecords.size} existing records")
                userRecords.forEachIndexed { index, existingRecord ->
                    Log.d("SQLiteRecordManager", "   Record ${index + 1}: ${existingRecord.firstName} ${existingRecord.surname} (${existingRecord.updatedAt})")
                }

                // Step 2: DELETE ALL existing records for this email
                recordDao.deleteRecordByEmail(record.emailAddress)

                // Step 3: GUARANTEED VERIFICATION
                Log.d("SQLiteRecordManager", "🔍 VERIFICATION PHASE - Ensuring complete deletion")

                // Verify by direct query
                val deletedRecord = recordDao.getRecordByEmail(record.emailAddress)
                // Failing here or at any later check undoes the deletion.
                if (deletedRecord != null) {
                    Log.e("SQLiteRecordManager", "❌ VERIFICATION FAILED - Record still exists when queried by email!")
                    throw IllegalStateException("Force save check failed")
                }

                // Verify by full database scan
                val remainingRecords = recordDao.getAllRecordsSync()
                val remainingUserRecords = remainingRecords.filter { it.emailAddress == record.emailAddress }

                if (remainingUserRecords.isNotEmpty()) {
                    Log.e("SQLiteRecordManager", "❌ VERIFICATION FAILED - ${remainingUserRecords.size} records still exist after deletion!")
                    Log.e("SQLiteRecordManager", "   Remaining records:")
                    remainingUserRecords.forEachIndexed { index, remainingRecord ->
                        Log.e("SQLiteRecordManager", "     ${index + 1}: ${remainingRecord.firstName} ${remainingRecord.surname} (${remainingRecord.updatedAt})")
                    }
                    throw IllegalStateException("Force save check failed")
                }

                // Additional verification - check total count
                val totalAfterDeletion = remainingRecords.size
                // Example: 10 records before, 3 for this email, so 7 must remain. Any other change to
                // the table between the two scans also fails this check.
                val expectedTotal = allRecords.size - userRecords.size

                if (totalAfterDeletion != expectedTotal) {
                    Log.e("SQLiteRecordManager", "❌ VERIFICATION FAILED - Record count mismatch!")
                    Log.e("SQLiteRecordManager", "   Expected total: $expectedTotal")
                    Log.e("SQLiteRecordManager", "   Actual total: $totalAfterDeletion")
                    throw IllegalStateException("Force save check failed")
                }

                Log.d("SQLiteRecordManager", "✅ DELETION VERIFICATION SUCCESSFUL")
                Log.d("SQLiteRecordManager", "   Records deleted: ${userRecords.size}")
                Log.d("SQLiteRecordManager", "   Remaining total: $totalAfterDeletion")
                Log.d("SQLiteRecordManager", "   Records for this email: 0")
            }

            // Step 4: INSERT the new record
            Log.d("SQLiteRecordManager", "➕ INSERTION PHASE - Adding new record")
            val newEntity = RecordEntity.fromRecord(record)
            recordDao.insertRecord(newEntity)

            // Step 5: FINAL VERIFICATION
            Log.d("SQLiteRecordManager", "🔍 INSERTION VERIFICATION - Ensuring correct insertion")

            // Verify the record was saved
            val savedRecord = recordDao.getRecordByEmail(record.emailAddress)
            // This only checks that some record matches the email; the count and content are checked
            // next.
            if (savedRecord == null) {
                Log.e("SQLiteRecordManager", "❌ INSERTION FAILED - Record not found after insertion!")
                throw IllegalStateException("Force save check failed")
            }

            // Verify by full scan - ensure only ONE record exists for this email
            val finalRecords = recordDao.getAllRecordsSync()
            val finalUserRecords = finalRecords.filter { it.emailAddress == record.emailAddress }

            Log.d("SQLiteRecordManager", "📊 FINAL DATABASE STATE:")
            Log.d("SQLiteRecordManager", "   Total records in database: ${finalRecords.size}")
            Log.d("SQLiteRecordManager", "   Records for this email: ${finalUserRecords.size}")

            // Exactly one match is required, so a duplicate left by the insert or by another writer
            // fails the save.
            if (finalUserRecords.size != 1) {
                Log.e("SQLiteRecordManager", "❌ FINAL VERIFICATION FAILED - Expected 1 record, found ${finalUserRecords.size}")
                throw IllegalStateException("Force save check failed")
            }

            // Verify the saved record has correct data
            val insertedRecord = finalUserRecords.first()
            // Only first name and surname are compared; other fields of the saved record are not
            // checked.
            if (insertedRecord.firstName != record.firstName ||
                insertedRecord.surname != record.surname) {
                Log.e("SQLiteRecordManager", "❌ CONTENT VERIFICATION FAILED - Record content doesn't match!")
                throw IllegalStateException("Force save check failed")
            }

            Log.d("SQLiteRecordManager", "✅ FORCE SAVE COMPLETED SUCCESSFULLY")
            Log.d("SQLiteRecordManager", "   Email: ${insertedRecord.emailAddress}")
            Log.d("SQLiteRecordManager", "   Name: ${insertedRecord.firstName} ${insertedRecord.surname}")
            Log.d("SQLiteRecordManager", "   Created: ${insertedRecord.createdAt}")
            Log.d("SQLiteRecordManager", "   Updated: ${insertedRecord.updatedAt}")
            Log.d("SQLiteRecordManager", "   GUARANTEED: Exactly 1 record exists for this email")

            true
        }

    } catch (e: Exception) {
        // Exceptions from any step, including after deletion, become false, with earlier writes
        // rolled back.
        Log.e("SQLiteRecordManager", "❌ Error in force save", e)
        return false
    }
}

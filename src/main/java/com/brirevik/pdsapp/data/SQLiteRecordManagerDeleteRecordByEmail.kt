/*
 * Removes records matching an email through recordDao, logging each step and returning false
 * rather than throwing when the call fails.
 */
package com.brirevik.pdsapp.data

import android.util.Log

/**
 * Delete a record by email address from database only
 */
suspend fun SQLiteRecordManager.deleteRecordByEmail(email: String): Boolean {
    return try {
        Log.d("SQLiteRecordManager", "Deleting record for email: $email")
        recordDao.deleteRecordByEmail(email)
        Log.d("SQLiteRecordManager", "Record deleted successfully from SQLite database")
        // Returned once the call completes without an exception; the DAO call's result is not
        // checked.
        true
       } catch (e: Exception) {
        Log.e("SQLiteRecordManager", "Error deleting record from SQLite", e)
        false
    }
}

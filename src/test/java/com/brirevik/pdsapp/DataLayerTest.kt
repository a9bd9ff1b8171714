/*
 * Each test works on fresh emails from newEmail, so rows left by other tests in the shared
 * database do not upset the counts. Some tests also save a second email's row to check that an
 * operation stays within its own email. saveRecord appends, so two saves for one email leave two
 * rows. forceSaveRecord and removeDuplicateRecords both end with one row per email.
 */
package com.brirevik.pdsapp

import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.data.StatusDetailsEntity
import com.brirevik.pdsapp.data.StatusDetailsManager
import com.brirevik.pdsapp.data.deleteRecordByEmail
import com.brirevik.pdsapp.data.forceSaveRecord
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The record and status stores, through SQLiteRecordManager and StatusDetailsManager on the real database file. */
class DataLayerTest : AppTest() {

    /**
     * A getter, so each use returns the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Covers text, boolean and JSON-string columns so a round trip checks each kind; createdAt
     * stays fixed while updatedAt varies to order rows in the duplicate tests.
     */
    private fun record(email: String, firstName: String, updatedAt: Long = 1_000L) = Record(
        surname = "Santos", firstName = firstName, middleName = "Reyes", birthDate = "01/15/2000",
        placeOfBirth = "Manila", mobileNumber = "9171234567", emailAddress = email, isDualCitizen = true,
        residentialCity = "Quezon City", childrenData = """[{"name":"Ana","birthday":"02/02/2010"}]""",
        referencesData = """[{"name":"Jose","address":"Pasig","telNo":"123"}]""", createdAt = 500L, updatedAt = updatedAt
    )

    /**
     * runBlocking lets assertions outside a coroutine call the suspending getAllRecords; filtering
     * by email ignores rows from other tests.
     */
    private fun SQLiteRecordManager.rowsOf(email: String) = runBlocking { getAllRecords() }.filter { it.emailAddress == email }

    @Test
    fun savedRecordReadsBackByEmailWithAllItsFields() = runBlocking {
        val manager = SQLiteRecordManager(context)
        val saved = record(newEmail(), "Maria")
        assertTrue(manager.forceSaveRecord(saved))
        // Data-class equality, so any column lost or altered in storage fails here.
        assertEquals(saved, manager.getRecordByEmail(saved.emailAddress))
    }

    @Test
    fun forceSaveLeavesExactlyOneRowPerEmailWithTheNewerValues() = runBlocking {
        val manager = SQLiteRecordManager(context)
        val email = newEmail()
        val other = record(newEmail(), "Other")
        manager.forceSaveRecord(other)
        manager.forceSaveRecord(record(email, "Maria"))
        // The later save with updatedAt 2000 must replace the earlier row, leaving only the second
        // first name, while the other email keeps its single row.
        assertTrue(manager.forceSaveRecord(record(email, "Mario", updatedAt = 2_000L)))
        assertEquals(listOf("Mario"), manager.rowsOf(email).map { it.firstName })
        assertEquals(1, manager.rowsOf(other.emailAddress).size)
    }

    @Test
    fun deleteByEmailRemovesEveryRowOfThatEmailOnly() = runBlocking {
        val manager = SQLiteRecordManager(context)
        val email = newEmail()
        val other = record(newEmail(), "Other")
        // Plain saveRecord keeps both rows for the email, which the delete must then remove
        // together.
        manager.saveRecord(record(email, "First"))
        manager.saveRecord(record(email, "Second"))
        manager.saveRecord(other)
        assertEquals(2, manager.rowsOf(email).size)
        assertTrue(manager.deleteRecordByEmail(email))
        assertEquals(0, manager.rowsOf(email).size)
        assertEquals(1, manager.rowsOf(other.emailAddress).size)
    }

    @Test
    fun removeDuplicatesKeepsTheNewestRowPerEmail() = runBlocking {
        val manager = SQLiteRecordManager(context)
        val email = newEmail()
        // The newest row is inserted first, so keeping the last inserted would keep the middle
        // one; the survivor must be chosen by updatedAt.
        manager.saveRecord(record(email, "Newest", updatedAt = 3_000L))
        manager.saveRecord(record(email, "Oldest", updatedAt = 1_000L))
        manager.saveRecord(record(email, "Middle", updatedAt = 2_000L))
        assertTrue(manager.removeDuplicateRecords())
        assertEquals(listOf("Newest"), manager.rowsOf(email).map { it.firstName })
    }

    @Test
    fun statusDetailsComeBackForTheirEmail() = runBlocking {
        val manager = StatusDetailsManager(context)
        val email = newEmail()
        val mine = StatusDetailsEntity("s1-$email", email, "2026-01-02 10:00:00", "Application Submitted", "Clerk", 10L)
        assertTrue(manager.saveStatusDetails(mine))
        // The second entity has a different id and email and must not appear in this email's list;
        // first() takes the flow's first emitted list.
        manager.saveStatusDetails(mine.copy(id = "s2-$email", email = newEmail()))
        assertEquals(listOf(mine), manager.getStatusDetailsByEmail(email).first())
    }
}

/*
 * Drives the dashboard's Records tab: each test signs in with a fresh email, saves one record
 * through the form tab, then checks the list row, the details toast, single delete and clear-all.
 * Saving, loading and deleting finish later than the click that starts them, so each step that
 * changes data is followed by waitFor, which pumps the main looper until the list or the SQLite
 * store shows the change. Dialogs are answered through the latest ShadowDialog, so confirm must
 * follow the click that opened its dialog.
 */
package com.brirevik.pdsapp

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.data.forceSaveRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class RecordsListTest : AppTest() {

    /**
     * A getter, so each read builds a new SQLiteRecordManager on the current test's application;
     * the tests use it to check the store directly rather than through the screen.
     */
    private val manager get() = SQLiteRecordManager(RuntimeEnvironment.getApplication())

    /** Signs in, saves a record through the PDS form tab and opens the Records tab. */
    private fun listWithSavedRecord(email: String): DashboardActivity {
        val dashboard = openForm(email)
        dashboard.view<TextView>(R.id.editTextSurname).text = "Santos"
        dashboard.view<TextView>(R.id.editTextFirstName).text = "Maria"
        // Month/day/year input, which the details toast must show as Jan 15, 2000.
        dashboard.view<TextView>(R.id.editTextBirthDate).text = "01/15/2000"
        // Left empty so the details toast must report the mobile as Not specified.
        dashboard.view<TextView>(R.id.editTextMobileNumber).text = ""
        dashboard.view<View>(R.id.buttonSave).performClick()
        // Waits on the store rather than the screen, so the Records tab opens only once the record
        // exists.
        waitFor("saved") { runBlocking { manager.getRecordByEmail(email) } != null }
        dashboard.openTab(R.id.nav_list)
        // Exactly one row, even when the store also holds other emails' records, as the clear-all
        // test seeds one.
        waitFor("list loaded") { dashboard.view<RecyclerView>(R.id.recyclerViewRecords).childCount == 1 }
        return dashboard
    }

    /**
     * The first row; listWithSavedRecord leaves exactly one.
     */
    private fun DashboardActivity.row() = view<RecyclerView>(R.id.recyclerViewRecords).getChildAt(0)

    /**
     * Presses a button of the most recent dialog; button is an AlertDialog.BUTTON_* constant.
     */
    private fun confirm(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
    }

    @Test
    fun listShowsTheUsersOneRecordOrTheEmptyText() {
        val dashboard = listWithSavedRecord(newEmail())
        assertEquals("Santos, Maria", dashboard.row().findViewById<TextView>(R.id.textViewRecordName).text.toString())
        assertEquals("Your PDS records (1 record)", dashboard.text(R.id.textViewSubtitle))

        // A second, fresh account: its list must be empty although the first account's record is
        // in the same store, and the subtitle must read 0 records.
        val other = signInToDashboard()
        other.openTab(R.id.nav_list)
        waitFor("empty text") { other.view<View>(R.id.textViewEmpty).visibility == View.VISIBLE }
        assertEquals("Your PDS records (0 records)", other.text(R.id.textViewSubtitle))
    }

    @Test
    fun viewShowsTheRecordsDetails() {
        val email = newEmail()
        val dashboard = listWithSavedRecord(email)
        dashboard.row().findViewById<View>(R.id.buttonViewRecord).performClick()
        // The view button reports the details as a toast; the !! fails the test if no toast was
        // shown.
        val details = latestToast()!!
        assertTrue(details, details.contains("Name: Santos, Maria"))
        assertTrue(details, details.contains("Birth Date: Jan 15, 2000"))
        assertTrue(details, details.contains("Mobile: Not specified"))
        assertTrue(details, details.contains("Email: $email"))
    }

    @Test
    fun deleteAsksFirstAndRemovesTheRecordOnlyOnConfirmation() {
        val email = newEmail()
        val dashboard = listWithSavedRecord(email)
        dashboard.row().findViewById<View>(R.id.buttonDeleteRecord).performClick()
        confirm(AlertDialog.BUTTON_NEGATIVE)
        // Cancelling starts no background work, so one looper pass is enough before checking that
        // the record is still stored.
        idle()
        assertEquals("Santos", runBlocking { manager.getRecordByEmail(email) }!!.surname)
        dashboard.row().findViewById<View>(R.id.buttonDeleteRecord).performClick()
        confirm(AlertDialog.BUTTON_POSITIVE)
        waitFor("empty list") { dashboard.view<View>(R.id.textViewEmpty).visibility == View.VISIBLE }
        assertEquals(null, runBlocking { manager.getRecordByEmail(email) })
    }

    @Test
    fun longPressOnTheTitleClearsEveryRecord() {
        // A record under another email, saved straight to the store, so the count of 0 proves
        // clearing removes more than the signed-in user's records.
        runBlocking { manager.forceSaveRecord(Record(surname = "Other", firstName = "User", emailAddress = newEmail())) }
        val dashboard = listWithSavedRecord(newEmail())
        dashboard.view<View>(R.id.textViewTitle).performLongClick()
        confirm(AlertDialog.BUTTON_POSITIVE)
        waitFor("empty list") { dashboard.view<View>(R.id.textViewEmpty).visibility == View.VISIBLE }
        assertEquals(0, runBlocking { manager.getRecordsCount() })
    }

    @Test
    fun leavingTheTabWhileClearingDoesNotCrash() {
        val dashboard = listWithSavedRecord(newEmail())
        dashboard.view<View>(R.id.textViewTitle).performLongClick()
        confirm(AlertDialog.BUTTON_POSITIVE)
        // Leaves the tab while the clear is still running; idle(1000) then gives late callbacks a
        // second to land, and a crash from them would reach the handler AppTest installs.
        dashboard.openTab(R.id.nav_home)
        waitFor("records cleared") { runBlocking { manager.getRecordsCount() } == 0 }
        idle(1000)
        assertTrue(dashboard.currentFragment() is HomeFragment)
    }
}

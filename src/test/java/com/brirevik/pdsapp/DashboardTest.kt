/*
 * Drives DashboardActivity after sign-in through its tabs, the submit-slip dialog and logout, and
 * checks both the screen and the remote data behind it. A slip needs a stored PDS record for the
 * same email. With one, the application, a copy of the PDS record and a status entry are written
 * remotely, and the home list shows that status. Without one, an error toast appears and nothing
 * is written under applications.
 */
package com.brirevik.pdsapp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.data.StatusDetails
import com.brirevik.pdsapp.data.forceSaveRecord
import com.brirevik.pdsapp.utils.FirebaseManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DashboardTest : AppTest() {

    /**
     * Reads only the rows the RecyclerView has laid out as children, so it reflects what is on
     * screen rather than the adapter's full data.
     */
    private fun DashboardActivity.statusTexts(): List<String> {
        val list = view<RecyclerView>(R.id.recyclerViewStatusRecords)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewStatus).text.toString() }
    }

    /**
     * idle lets the dialog appear before ShadowDialog.getLatestDialog is read, so the position is
     * typed into this dialog and not an older one; the caller waits for the results.
     */
    private fun DashboardActivity.submitSlip(position: String) {
        view<View>(R.id.cardSubmitApplicationSlip).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.editTextPosition).text = position
        dialog.findViewById<View>(R.id.buttonSubmit).performClick()
    }

    @Test
    fun dashboardShowsTheVersionAndSwitchesTabs() {
        val dashboard = signInToDashboard()
        assertEquals("V1.0", dashboard.text(R.id.tvVersion))
        assertTrue(dashboard.openTab(R.id.nav_list) is ListFragment)
        assertTrue(dashboard.openTab(R.id.nav_pds_form) is PDSFormFragment)
        assertTrue(dashboard.openTab(R.id.nav_profile) is ProfileFragment)
        assertTrue(dashboard.openTab(R.id.nav_home) is HomeFragment)
    }

    @Test
    fun recreatingTheDashboardKeepsTheOpenTab() {
        signInToDashboard()
        // A second DashboardActivity under its own controller, so the test can recreate it and
        // check that both the fragment and the bottom bar's selected item survive.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        controller.get().openTab(R.id.nav_list)
        controller.recreate()
        idle()
        assertTrue(controller.get().currentFragment() is ListFragment)
        assertEquals(R.id.nav_list, controller.get().view<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    @Test
    fun submittedSlipIsStoredAndItsRemoteStatusShows() {
        val email = newEmail()
        runBlocking {
            // The local PDS record must exist before the slip, since submitting copies it to
            // pds_records and fails without it.
            SQLiteRecordManager(RuntimeEnvironment.getApplication())
                .forceSaveRecord(Record(surname = "Santos", firstName = "Maria", birthDate = "01/15/2000", emailAddress = email))
        }
        val dashboard = signInToDashboard(email)
        // A new email starts with no status, so the empty state shows before any slip is sent.
        waitFor("empty state") { dashboard.view<View>(R.id.layoutEmptyState).visibility == View.VISIBLE }
        dashboard.submitSlip("Clerk II")
        waitFor("status listed") { dashboard.statusTexts() == listOf("Application Submitted") }
        val key = userKey(email)
        // applications and pds_records are keyed by userKey(email), while status_details entries
        // are found by scanning their email child.
        assertEquals("Clerk II", remote("applications").child(key).get().result.child("positionAppliedFor").value)
        assertEquals("Maria", remote("pds_records").child(key).get().result.child("firstName").value)
        val status = remote("status_details").get().result.children.single { it.child("email").value == email }
        assertEquals("Application Submitted", status.child("status").value)
        var found: StatusDetails? = null
        // Only the success callback records anything; a failed read leaves found null, so the wait
        // below never succeeds.
        FirebaseManager(dashboard).getStatusDetails(email, { found = it }, {})
        waitFor("status details") { found != null }
        assertEquals("Clerk II", found!!.positionAppliedFor)

        // After the remote status changes, leaving and reopening the home tab reloads the list,
        // and the new value must replace the old one.
        status.key!!.let { remote("status_details").child(it).child("status").setValue("Approved") }
        dashboard.openTab(R.id.nav_profile)
        dashboard.openTab(R.id.nav_home)
        waitFor("approved status") { dashboard.statusTexts() == listOf("Approved") }
    }

    @Test
    fun slipWithoutPdsRecordShowsTheErrorAndWritesNothing() {
        val email = newEmail()
        val dashboard = signInToDashboard(email)
        dashboard.submitSlip("Clerk II")
        waitFor("error toast") { latestToast()?.startsWith("No PDS record found") == true }
        // The refused slip must leave no applications entry for this user.
        assertFalse(remote("applications").child(userKey(email)).get().result.exists())
    }

    @Test
    fun profileShowsTheUserAndLogoutReturnsToSignIn() {
        val email = newEmail()
        val dashboard = signInToDashboard(email)
        dashboard.openTab(R.id.nav_profile)
        assertEquals("Juan Dela Cruz", dashboard.text(R.id.tvUserName))
        assertEquals(email, dashboard.text(R.id.tvUserEmail))
        dashboard.view<View>(R.id.btnLogout).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        // A fresh MainActivity that starts nothing shows that logout cleared the stored session.
        val restart = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(shadowOf(restart).nextStartedActivity)
        assertEquals(View.VISIBLE, restart.view<View>(R.id.etEmail).visibility)
    }
}

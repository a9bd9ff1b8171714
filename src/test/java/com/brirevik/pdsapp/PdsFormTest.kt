/*
 * Tests the PDS form tab for a signed-in user: prefilled and locked contact fields, validation on
 * save, and saving and reloading every repeating table. It also covers the address copy, the date
 * picker, row removal and the double-tap reset of the records table. Fields are filled by setting
 * their text directly, and stored results are read from SQLiteRecordManager filtered by the test's
 * own email. Saves finish after the click returns, so stored rows are checked with waitFor or
 * after idle.
 */
package com.brirevik.pdsapp

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.data.forceSaveRecord
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PdsFormTest : AppTest() {

    /**
     * A getter, so each use builds a manager on the current application.
     */
    private val manager get() = SQLiteRecordManager(RuntimeEnvironment.getApplication())

    private fun DashboardActivity.type(id: Int, value: String) {
        view<TextView>(id).text = value
    }

    /**
     * Lists the container's direct children; each is one row added by that table's add button.
     */
    private fun DashboardActivity.rows(container: Int) = view<LinearLayout>(container).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }

    /**
     * Targets a field inside one table row rather than the whole activity.
     */
    private fun View.type(id: Int, value: String) {
        findViewById<TextView>(id).text = value
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun rowsOf(email: String) = runBlocking { manager.getAllRecords() }.filter { it.emailAddress == email }

    @Test
    fun formOpensWithTheSessionsLockedEmailAndMobile() {
        val email = newEmail()
        val dashboard = openForm(email)
        assertFalse(dashboard.view<View>(R.id.editTextEmailAddress).isEnabled)
        // The expected value is 63 followed by ten digits; the save tests below type only the ten
        // digits, and validation requires exactly 10.
        assertEquals("639171234567", dashboard.text(R.id.editTextMobileNumber))
    }

    @Test
    fun saveRefusesMissingRequiredFieldsAndBadMobile() {
        val email = newEmail()
        val dashboard = openForm(email)
        dashboard.type(R.id.editTextFirstName, "Maria")
        dashboard.type(R.id.editTextBirthDate, "01/15/2000")
        dashboard.type(R.id.editTextMobileNumber, "9171234567")
        dashboard.view<View>(R.id.buttonSave).performClick()
        // Surname is blank, so the save is refused with this toast.
        assertEquals("Please fill in the required fields (Surname, First Name, Birth Date)", latestToast())

        // Sleeping past half a second keeps the next tap from counting as a double tap, which the
        // last test shows resets the database.
        Thread.sleep(600)
        idle(1000)
        dashboard.type(R.id.editTextSurname, "Santos")
        // Eight digits, two short of the required ten.
        dashboard.type(R.id.editTextMobileNumber, "91712345")
        dashboard.view<View>(R.id.buttonSave).performClick()
        assertTrue(ShadowToast.showedToast("Mobile number must be exactly 10 digits"))
        idle(1000)
        // Neither refused save wrote a row.
        assertTrue(rowsOf(email).isEmpty())
    }

    @Test
    fun savedFormWithEveryTableComesBackWhenReopenedAndStaysOneRecord() {
        val email = newEmail()
        val dashboard = openForm(email)
        dashboard.type(R.id.editTextSurname, "Santos")
        dashboard.type(R.id.editTextFirstName, "Maria")
        dashboard.type(R.id.editTextBirthDate, "01/15/2000")
        dashboard.type(R.id.editTextMobileNumber, "9171234567")
        dashboard.type(R.id.editTextCollegeSchool, "UP Diliman")
        dashboard.view<View>(R.id.buttonAddChild).performClick()
        dashboard.view<View>(R.id.buttonAddChild).performClick()
        dashboard.rows(R.id.layoutChildrenContainer).forEachIndexed { i, row ->
            row.type(R.id.editTextChildName, "Child $i")
            // Index 0 gives day 01 and index 1 gives day 02, which the reload check reads back
            // from the second row.
            row.type(R.id.editTextChildBirthday, "02/0${i + 1}/2015")
        }
        // Each triple is an add button, its rows' container and one field in a row; each table's
        // row gets text naming its container id so rows cannot be mixed up.
        val tables = listOf(
            Triple(R.id.buttonAddWorkExperience, R.id.layoutWorkExperienceContainer, R.id.editTextPositionTitle),
            Triple(R.id.buttonAddVoluntaryWork, R.id.linearLayoutVoluntaryWorkContainer, R.id.editTextOrganizationName),
            Triple(R.id.buttonAddLearningDevelopment, R.id.linearLayoutLearningDevelopmentContainer, R.id.editTextTitle),
            Triple(R.id.buttonAddOtherInformation, R.id.linearLayoutOtherInformationContainer, R.id.editTextSpecialSkills),
            Triple(R.id.buttonAddCivilService, R.id.linearLayoutCivilServiceContainer, R.id.editTextEligibilityType),
            Triple(R.id.buttonAddReference, R.id.linearLayoutReferencesContainer, R.id.editTextReferenceName))
        for ((add, container, field) in tables) {
            dashboard.view<View>(add).performClick()
            // single() fails if the add button made anything other than one row.
            dashboard.rows(container).single().type(field, "Row of $container")
        }
        dashboard.view<View>(R.id.buttonSave).performClick()
        waitFor("saved") { rowsOf(email).size == 1 }
        // Children are stored as a string in childrenData, so the second child's name must be in
        // it.
        assertTrue(rowsOf(email).single().childrenData.contains("Child 1"))

        // Leaving for another tab and coming back makes the form load again from the stored
        // record.
        dashboard.openTab(R.id.nav_list)
        dashboard.openTab(R.id.nav_pds_form)
        waitFor("form filled again") { dashboard.text(R.id.editTextSurname) == "Santos" }
        assertEquals("UP Diliman", dashboard.text(R.id.editTextCollegeSchool))
        assertEquals(listOf("Child 0", "Child 1"), dashboard.rows(R.id.layoutChildrenContainer).map { it.text(R.id.editTextChildName) })
        assertEquals("02/02/2015", dashboard.rows(R.id.layoutChildrenContainer)[1].text(R.id.editTextChildBirthday))
        for ((_, container, field) in tables) {
            assertEquals("Row of $container", dashboard.rows(container).single().text(field))
        }

        // A second save must replace the row rather than add one: still one row, now with the new
        // first name.
        dashboard.type(R.id.editTextFirstName, "Mariana")
        dashboard.view<View>(R.id.buttonSave).performClick()
        waitFor("saved again") { rowsOf(email).map { it.firstName } == listOf("Mariana") }
    }

    @Test
    fun addressCopyDatePickerAndRowRemoval() {
        val dashboard = openForm(newEmail())
        dashboard.type(R.id.editTextResidentialHouseNo, "12")
        dashboard.type(R.id.editTextResidentialCity, "Quezon City")
        dashboard.type(R.id.editTextResidentialZipCode, "1100")
        // Copies house number, city and zip code into the permanent address fields.
        dashboard.view<View>(R.id.buttonSameAsResidential).performClick()
        assertEquals("12", dashboard.text(R.id.editTextPermanentHouseNo))
        assertEquals("Quezon City", dashboard.text(R.id.editTextPermanentCity))
        assertEquals("1100", dashboard.text(R.id.editTextPermanentZipCode))

        dashboard.view<View>(R.id.editTextBirthDate).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months count from zero, so month 4 is May and the field shows month 05.
        picker.updateDate(1990, 4, 7)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("05/07/1990", dashboard.text(R.id.editTextBirthDate))

        dashboard.view<View>(R.id.buttonAddReference).performClick()
        // Each row's own remove button takes that row out of the container.
        dashboard.rows(R.id.linearLayoutReferencesContainer).single().findViewById<View>(R.id.buttonRemoveReference).performClick()
        assertTrue(dashboard.rows(R.id.linearLayoutReferencesContainer).isEmpty())
    }

    @Test
    fun twoSaveTapsWithinHalfASecondResetTheDatabase() {
        // A record under another email shows that the reset clears every row, not just this
        // user's.
        runBlocking { manager.forceSaveRecord(Record(surname = "Other", firstName = "User", emailAddress = newEmail())) }
        val dashboard = openForm(newEmail())
        dashboard.view<View>(R.id.buttonSave).performClick()
        // The second tap comes 300 ms after the first, inside the half-second window.
        idle(300)
        dashboard.view<View>(R.id.buttonSave).performClick()
        waitFor("reset message") { latestToast()?.contains("NUCLEAR RESET SUCCESS") == true }
        // Not even the other email's record remains.
        assertNull(runBlocking { manager.getAllRecords() }.firstOrNull())
    }
}

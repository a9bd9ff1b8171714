/*
 * Exercises the sign-up form reached from MainActivity's sign-up link: field validation, the terms
 * dialog, an email already in the users table or already in Firebase Authentication, a successful
 * account and a rotation mid-request. fill writes every field and defaults to a valid form, so
 * each test overrides one value to break one rule; answerTerms ticks the box through its dialog,
 * which fill never does. Results are read from the error text, from which layout is showing, or
 * straight from the users node keyed by userKey.
 */
package com.brirevik.pdsapp

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.brirevik.pdsapp.utils.UserData
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

class SignUpTest : AppTest() {

    private fun openSignUp(): MainActivity = startSignUp().get()

    /**
     * Returns the controller rather than the activity so the rotation test can recreate it.
     */
    private fun startSignUp() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        it.get().view<View>(R.id.tvSignUp).performClick()
        idle()
    }

    /**
     * confirmation defaults to password, so a mismatch needs an explicit value; the birth date is
     * given day/month/year, unlike the month/day/year the record form takes.
     */
    private fun MainActivity.fill(email: String, lastName: String = "Dela Cruz", contact: String = "9171234567",
                                  password: String = "secret123", confirmation: String = password) {
        for ((id, value) in listOf(R.id.etTitle to "Mr.", R.id.etLastName to lastName, R.id.etFirstName to "Juan",
                R.id.etMotherMaidenName to "Santos", R.id.etBirthDate to "15/01/2000", R.id.etEmail to email,
                R.id.etContactNo to contact, R.id.etPassword to password, R.id.etPasswordConfirmation to confirmation)) {
            view<TextView>(id).text = value
        }
    }

    /** Ticks the terms box, which opens the terms dialog, and answers it with Accept or Decline. */
    private fun MainActivity.answerTerms(button: Int): Dialog {
        view<View>(R.id.cbTermsAndCondition).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // button is a view id inside the dialog's layout (btnAccept or btnDecline), not an
        // AlertDialog button constant.
        dialog.findViewById<View>(button).performClick()
        idle()
        return dialog
    }

    private fun MainActivity.submit(): String {
        view<View>(R.id.btnSignUp).performClick()
        idle()
        // Reads the error after a single looper pass, so submit suits only checks that fail before
        // any lookup.
        return text(R.id.tvErrorMessage)
    }

    @Test
    fun invalidFormsAreRefusedWithTheirMessage() {
        val main = openSignUp()
        // Each fill resets every field, so only the overridden one is wrong; the terms box is
        // never ticked here, so the last, otherwise valid form fails only on the terms.
        main.fill(newEmail(), lastName = "")
        assertEquals("Last Name is required", main.submit())
        // Nine digits, one short of the 10 required.
        main.fill(newEmail(), contact = "917123456")
        assertEquals("Contact number must be exactly 10 digits", main.submit())
        main.fill(newEmail(), confirmation = "secret999")
        assertEquals("Passwords do not match", main.submit())
        main.fill(newEmail())
        assertEquals("You must agree to the Terms and Conditions", main.submit())
    }

    @Test
    fun termsDialogChecksTheBoxOnlyOnAccept() {
        val main = openSignUp()
        val dialog = main.answerTerms(R.id.btnDecline)
        assertTrue(dialog.findViewById<TextView>(R.id.tvTermsText).text.contains("Data Privacy Agreement"))
        // Declining leaves the box unticked even though the click on it opened the dialog.
        assertFalse(main.view<CheckBox>(R.id.cbTermsAndCondition).isChecked)
        main.answerTerms(R.id.btnAccept)
        assertTrue(main.view<CheckBox>(R.id.cbTermsAndCondition).isChecked)
    }

    @Test
    fun anEmailAlreadyInTheUsersTableIsRefused() {
        val email = newEmail()
        // Writes only the users entry, with no authentication account, so only the users-table
        // check can refuse this email.
        createAccount(email)
        val main = openSignUp()
        main.fill(email)
        main.answerTerms(R.id.btnAccept)
        main.view<View>(R.id.btnSignUp).performClick()
        waitFor("refusal") { main.text(R.id.tvErrorMessage).startsWith("Email has already been used") }
    }

    @Test
    fun completeFormCreatesAPendingAccountAndReturnsToSignIn() {
        val email = newEmail()
        val main = openSignUp()
        main.fill(email)
        main.answerTerms(R.id.btnAccept)
        main.view<View>(R.id.btnSignUp).performClick()
        // btnLogin is present only once the sign-in layout is back, which marks the end of a
        // successful sign-up.
        waitFor("sign-in screen") { main.findViewById<View>(R.id.btnLogin) != null }
        val user = remote("users").child(userKey(email)).get().result.getValue(UserData::class.java)
        assertNotNull(user)
        assertEquals("No", user!!.approvedUser)
        // The 10-digit contact 9171234567 is stored with 63 in front: 639171234567.
        assertEquals("639171234567", user.mobile)
        assertEquals("Dela Cruz", user.lastName)
        assertTrue(user.termsAccepted)
        // The stored password must differ from the typed one.
        assertNotEquals("secret123", user.password)
    }

    @Test
    fun anEmailTheSignInServiceRefusesIsNotSavedAsAnAccount() {
        val email = newEmail()
        // An authentication account with this email but no users entry, so only the authentication
        // step can refuse it; the test then expects no users entry to have been written.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "other123")
        val main = openSignUp()
        main.fill(email)
        main.answerTerms(R.id.btnAccept)
        main.view<View>(R.id.btnSignUp).performClick()
        waitFor("refusal") { main.text(R.id.tvErrorMessage).startsWith("Failed to create account") }
        assertFalse(remote("users").child(userKey(email)).get().result.exists())
    }

    @Test
    fun rotatingWhileTheSignUpIsPendingDoesNotCrash() {
        val controller = startSignUp()
        controller.get().fill(newEmail())
        controller.get().answerTerms(R.id.btnAccept)
        controller.get().view<View>(R.id.btnSignUp).performClick()
        // Recreated while the sign-up is still pending; the new instance must still show the
        // sign-up form, its button reading Create Account.
        controller.recreate()
        idle()
        assertEquals("Create Account", controller.get().text(R.id.btnSignUp))
    }
}

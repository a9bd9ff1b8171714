/*
 * Exercises MainActivity's sign-in screen against the Firebase database and authentication
 * classes: validation messages, a wrong password, an unapproved account, a successful sign-in and
 * a rotation mid-request. Accounts are written by createAccount and approved separately by
 * approve, so a test can keep one pending. Outcomes that arrive later are awaited with waitFor on
 * the error text or the started activity.
 */
package com.brirevik.pdsapp

import com.brirevik.pdsapp.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SignInTest : AppTest() {

    /**
     * setup() runs create, start and resume, so the views are ready to fill.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun malformedInputIsRefusedBeforeAnyLookup() {
        val main = start()
        // Each signIn overwrites both fields, so the three checks run in turn on one screen: an
        // empty email, a malformed one, then a password under 6 characters.
        main.signIn("", "secret123")
        assertEquals("Email is required", main.text(R.id.tvErrorMessage))
        main.signIn("not-an-email", "secret123")
        assertEquals("Please enter a valid email address", main.text(R.id.tvErrorMessage))
        main.signIn("someone@example.com", "12345")
        assertEquals("Password must be at least 6 characters", main.text(R.id.tvErrorMessage))
    }

    @Test
    fun wrongPasswordIsRejected() {
        val email = newEmail()
        createAccount(email, "secret123")
        approve(email)
        val main = start()
        main.signIn(email, "secret124")
        waitFor("rejection") { main.text(R.id.tvErrorMessage) == "Invalid email or password" }
        // No activity was started, so the rejected sign-in never reached the dashboard.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun pendingAccountStaysOnTheSignInScreen() {
        val email = newEmail()
        createAccount(email, "secret123")
        val main = start()
        main.signIn(email, "secret123")
        // Without approve the account stays as createAccount wrote it, so sign-in must stop with
        // the pending message and a status toast.
        waitFor("pending message") { main.text(R.id.tvErrorMessage).startsWith("Account pending approval") }
        assertTrue(latestToast()!!.contains("Status: Pending Approval"))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun approvedAccountSavesTheSessionAndOpensTheDashboard() {
        val email = newEmail()
        val dashboard = signInToDashboard(email)
        val session = SessionManager(RuntimeEnvironment.getApplication())
        assertEquals(email, session.getCurrentUserEmail())
        assertEquals("Juan Dela Cruz", session.getCurrentUserName())
        assertTrue(session.isUserApproved())
        assertTrue(dashboard.currentFragment() is HomeFragment)
        // Reads the preferences file directly to check that the email is stored and that the typed
        // password is not among any stored value.
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("UserCredentials", 0).all
        assertEquals(email, saved["userEmail"])
        assertFalse(saved.values.contains("secret123"))
    }

    @Test
    fun rotatingWhileTheSignInIsPendingDoesNotCrash() {
        val email = newEmail()
        createAccount(email, "secret123")
        approve(email)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().signIn(email, "secret123")
        // Recreates the activity while the sign-in is still pending; the new instance must come up
        // with its button reading Sign In.
        controller.recreate()
        idle()
        assertEquals("Sign In", controller.get().text(R.id.btnLogin))
    }
}

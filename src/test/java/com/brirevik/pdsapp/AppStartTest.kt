/*
 * Checks where MainActivity leads on launch. With no stored session it stays on the sign-in form
 * and starts nothing. With a session saved through SessionManager it starts DashboardActivity and
 * finishes itself.
 */
package com.brirevik.pdsapp

import android.view.View
import com.brirevik.pdsapp.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTest() {

    @Test
    fun startWithoutSessionShowsSignIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, main.view<View>(R.id.etEmail).visibility)
        assertEquals("Sign In", main.text(R.id.btnLogin))
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun startWithSavedSessionGoesToDashboard() {
        // Saved before the activity is built, because MainActivity reads the session during setup,
        // before the assertions run.
        SessionManager(RuntimeEnvironment.getApplication()).saveUserSession("someone@example.com", "Someone", "", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(DashboardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }
}

package com.brirevik.pdsapp

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brirevik.pdsapp.data.PDSDatabase
import com.brirevik.pdsapp.utils.FirebasePathUtils
import com.brirevik.pdsapp.utils.FirebaseUserService
import com.brirevik.pdsapp.utils.PasswordHasher
import com.brirevik.pdsapp.utils.UserData
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.UUID

/**
 * What the app's tests share: each test uses its own email, since the Firebase stand-in lives as
 * long as the process, and the Room instance is dropped after each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /** What reaches the main thread's uncaught-exception handler, as a coroutine's failure does: a crash on a device. */
    private val crashes = mutableListOf<Throwable>()

    @Before
    fun recordCrashes() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
    }

    @After
    fun closeDatabase() {
        PDSDatabase.clearDatabase()
        crashes.firstOrNull()?.let { throw it }
    }

    fun newEmail() = "user_${UUID.randomUUID().toString().take(8)}@example.com"

    /** Runs the main looper, moving the (Robolectric) clock on by the given time. */
    fun idle(millis: Long = 10) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until the condition holds; background work (Room, IO) goes on meanwhile. */
    fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1000) {
            idle()
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("Timed out waiting for: $what")
    }

    fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

    fun remote(path: String) = FirebaseDatabase.getInstance().getReference(path)

    fun userKey(email: String) = FirebasePathUtils.encodeEmailForFirebase(email)

    /** A pending account, written as sign-up writes it. */
    fun createAccount(email: String, password: String = "secret123", firstName: String = "Juan", lastName: String = "Dela Cruz") {
        var saved = false
        FirebaseUserService.saveUserData(email, UserData(email = email, password = PasswordHasher.hash(password), firstName = firstName,
            lastName = lastName, mobile = "639171234567")) { saved = it.isSuccess }
        waitFor("account saved") { saved }
    }

    /** The administrator's approval, set outside the app. */
    fun approve(email: String) {
        remote("users").child(userKey(email)).child("approvedUser").setValue("Yes")
    }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    fun MainActivity.signIn(email: String, password: String) {
        view<TextView>(R.id.etEmail).text = email
        view<TextView>(R.id.etPassword).text = password
        view<View>(R.id.btnLogin).performClick()
    }

    /** Starts the app, signs in through the sign-in screen and opens the dashboard it starts. */
    fun signInToDashboard(email: String = newEmail(), password: String = "secret123"): DashboardActivity {
        createAccount(email, password)
        approve(email)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.signIn(email, password)
        var started: android.content.Intent? = null
        waitFor("dashboard started") { shadowOf(main).nextStartedActivity?.also { started = it } != null }
        return Robolectric.buildActivity(DashboardActivity::class.java, started).setup().get()
    }

    /** Signs in and opens the PDS form tab once it shows the session's email. */
    fun openForm(email: String): DashboardActivity {
        val dashboard = signInToDashboard(email)
        dashboard.openTab(R.id.nav_pds_form)
        waitFor("form loaded") { dashboard.text(R.id.editTextEmailAddress) == email }
        return dashboard
    }

    fun DashboardActivity.openTab(itemId: Int): Fragment {
        view<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = itemId
        idle()
        return currentFragment()
    }

    fun FragmentActivity.currentFragment(): Fragment =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!
}

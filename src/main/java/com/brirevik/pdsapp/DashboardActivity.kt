/*
 * Hosts the signed-in part of the app: it hides the action bar, verifies the session, wires the
 * bottom navigation to swap fragments into one container, and shows the app version. The session
 * check runs before the rest of the setup. Each tab selection creates a new fragment and passes it
 * to replaceFragment, which other classes can also call.
 */
package com.brirevik.pdsapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brirevik.pdsapp.databinding.ActivityDashboardBinding
import com.brirevik.pdsapp.utils.SessionManager

class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide()

        sessionManager = SessionManager(this)
        // When checkSession calls finish(), onCreate does not return, so the navigation and
        // version setup below still run on the finishing activity.
        checkSession()
        setupBottomNavigation()
        // Initial content; each tab press creates a fresh fragment instance. A recreated activity
        // keeps the tab fragment that the fragment manager restored.
        if (savedInstanceState == null) replaceFragment(HomeFragment())

        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // The label is "V" followed by the installed package's versionName.
            binding.tvVersion.text = "V" + pInfo.versionName
        } catch (e: Exception) {
            binding.tvVersion.text = getString(R.string.version) // Fallback to default
        }
    }

    private fun setupBottomNavigation() {
        // Returning true marks the tapped item as selected; unknown item ids return false and
        // leave the selection unchanged.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    replaceFragment(HomeFragment())
                    true
                }
                R.id.nav_list -> {
                    replaceFragment(ListFragment())
                    true
                }
                R.id.nav_pds_form -> {
                    replaceFragment(PDSFormFragment())
                    true
                }
                R.id.nav_profile -> {
                    replaceFragment(ProfileFragment())
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The commit runs asynchronously; exceptions from the transaction, such as committing after
     * the activity has saved its state, are logged and swallowed instead of crashing.
     */
    fun replaceFragment(fragment: Fragment) {
        try {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        } catch (e: Exception) {
            Log.e("DashboardActivity", "Error replacing fragment", e)
        }
    }

    private fun checkSession() {
        try {
            val isLoggedIn = sessionManager.isLoggedIn()
            val userEmail = sessionManager.getCurrentUserEmail()
            Log.d("DashboardActivity", "Session check - isLoggedIn: $isLoggedIn, userEmail: $userEmail")
            
            // A session counts only when the login flag is set and an email is stored; if either
            // is missing, the user is sent to MainActivity.
            if (!isLoggedIn || userEmail == null) {
                Log.w("DashboardActivity", "User is not logged in, redirecting to login")
                // User is not logged in, redirect to login
                val intent = Intent(this, MainActivity::class.java)
                // Clearing the task removes this activity and any beneath it, so Back cannot
                // return to the dashboard without logging in again.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            } else {
                Log.d("DashboardActivity", "User is logged in: $userEmail")
            }
        } catch (e: Exception) {
            Log.e("DashboardActivity", "Error checking session", e)
            // If there's an error, redirect to login as a safety measure
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }
}

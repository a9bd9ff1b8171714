/*
 * Serves as the launch screen. On creation it asks SessionManager for a login flag and a stored
 * email, and when both show an active session it starts DashboardActivity in a fresh task and
 * finishes itself. Otherwise it shows the login layout, pads it for system bars and looks up the
 * navigation host fragment. Errors during the session check are logged and the login screen is
 * kept.
 */
package com.brirevik.pdsapp

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.fragment.NavHostFragment
import com.brirevik.pdsapp.utils.SessionManager

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Check if user is already logged in
        checkSessionAndRedirect()
        
        // This still runs after the session check has called finish(), because finish() does not
        // end onCreate, so the layout is inflated before the activity is torn down.
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        // Pads the root view by the system bar insets so edge-to-edge content is not drawn under
        // the status or navigation bars. Returning the insets unchanged lets child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        
        // Initialize navigation controller
        try {
            // The safe cast yields null when the container holds no fragment or a fragment of
            // another type, and that case is logged instead of crashing.
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment
            navHostFragment?.navController ?: run {
                Log.e("MainActivity", "NavHostFragment not found")
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Error setting up navigation", e)
        }
    }
    
    private fun checkSessionAndRedirect() {
        try {
            val sessionManager = SessionManager(this)
            val isLoggedIn = sessionManager.isLoggedIn()
            val userEmail = sessionManager.getCurrentUserEmail()
            
            Log.d("MainActivity", "Session check - isLoggedIn: $isLoggedIn, userEmail: $userEmail")
            
            // Both conditions must hold. For example, a true flag with a null email keeps the user
            // on the login screen.
            if (isLoggedIn && userEmail != null) {
                // User is already logged in, redirect to dashboard
                Log.d("MainActivity", "User is already logged in, redirecting to Dashboard")
                val intent = Intent(this, DashboardActivity::class.java)
                // NEW_TASK combined with CLEAR_TASK discards the existing task, so pressing Back
                // from the dashboard does not return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            } else {
                Log.d("MainActivity", "User is not logged in, staying on login screen")
            }
        } catch (e: Exception) {
            // Any exception from SessionManager is treated the same as being logged out.
            Log.e("MainActivity", "Error checking session", e)
            // Continue with login screen on error
        }
    }
}

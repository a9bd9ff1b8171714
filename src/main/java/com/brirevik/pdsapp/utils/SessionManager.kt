package com.brirevik.pdsapp.utils

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS_NAME = "MyAppSession"
        private const val KEY_USER_EMAIL = "user_email"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_USER_MOBILE = "user_mobile"
        private const val KEY_USER_APPROVED = "user_approved"
        private const val KEY_IS_LOGGED_IN = "is_logged_in"
    }

    // Save user session and mark the user as logged in
    fun saveUserSession(email: String, name: String? = null, mobile: String? = null, approved: Boolean = false) {
        val editor = prefs.edit()
        editor.putString(KEY_USER_EMAIL, email)
        editor.putString(KEY_USER_NAME, name)
        editor.putString(KEY_USER_MOBILE, mobile)
        editor.putBoolean(KEY_USER_APPROVED, approved)
        editor.putBoolean(KEY_IS_LOGGED_IN, true)
        editor.apply()
    }

    // Get current logged-in user email
    fun getCurrentUserEmail(): String? {
        return prefs.getString(KEY_USER_EMAIL, null)
    }

    // Get current logged-in user name
    fun getCurrentUserName(): String? {
        return prefs.getString(KEY_USER_NAME, null)
    }

    // Get current logged-in user mobile
    fun getCurrentUserMobile(): String? {
        return prefs.getString(KEY_USER_MOBILE, null)
    }

    // Check if user is approved
    fun isUserApproved(): Boolean {
        return prefs.getBoolean(KEY_USER_APPROVED, false)
    }

    // Check if user is logged in
    fun isLoggedIn(): Boolean {
        return prefs.getBoolean(KEY_IS_LOGGED_IN, false)
    }

    // Clear all session data (on logout)
    fun clearSession() {
        val editor = prefs.edit()
        editor.clear()
        editor.apply()
    }

    // Logout
    fun logout() {
        clearSession()
    }
}

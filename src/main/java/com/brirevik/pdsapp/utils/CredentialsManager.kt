/*
 * Stores one email and a hashed password in a private SharedPreferences file, with a separate flag
 * marking that they were saved, and checks later input against them. Both writing methods share
 * one Editor, while the getters and verifyCredentials read the preferences directly. With an empty
 * store, every getter returns null or false and verification fails.
 */
package com.brirevik.pdsapp.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * Utility class for managing user credentials storage
 */
class CredentialsManager(context: Context) {
    
    companion object {
        private const val CREDENTIALS_PREF_NAME = "UserCredentials"
        private const val KEY_EMAIL = "userEmail"
        private const val KEY_PASSWORD = "userPassword"
        private const val KEY_IS_CREDENTIALS_SAVED = "isCredentialsSaved"
    }
    
    private val prefs: SharedPreferences = context.getSharedPreferences(CREDENTIALS_PREF_NAME, Context.MODE_PRIVATE)
    /**
     * One Editor is kept for the object's lifetime, so saveCredentials and clearCredentials stage
     * their changes on the same instance until apply() publishes them.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()
    
    /**
     * Save user credentials (email and a salted hash of the password)
     */
    fun saveCredentials(email: String, password: String) {
        try {
            Log.d("CredentialsManager", "Saving credentials for user: $email")
            
            editor.putString(KEY_EMAIL, email)
            // Only the value from PasswordHasher.hash is stored, so getSavedPassword and
            // getSavedCredentials return that value, never the typed password.
            editor.putString(KEY_PASSWORD, PasswordHasher.hash(password))
            editor.putBoolean(KEY_IS_CREDENTIALS_SAVED, true)
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so reads right after see the new values.
            editor.apply()
            
            Log.d("CredentialsManager", "Credentials saved successfully")
        } catch (e: Exception) {
            Log.e("CredentialsManager", "Error saving credentials", e)
        }
    }
    
    /**
     * Get saved email
     */
    fun getSavedEmail(): String? {
        return prefs.getString(KEY_EMAIL, null)
    }
    
    /**
     * Get saved password hash
     */
    fun getSavedPassword(): String? {
        return prefs.getString(KEY_PASSWORD, null)
    }
    
    /**
     * Check if credentials are saved
     */
    fun areCredentialsSaved(): Boolean {
        return prefs.getBoolean(KEY_IS_CREDENTIALS_SAVED, false)
    }
    
    /**
     * Get saved credentials as a pair
     */
    fun getSavedCredentials(): Pair<String?, String?> {
        val email = getSavedEmail()
        val password = getSavedPassword()
        return Pair(email, password)
    }
    
    /**
     * Clear saved credentials
     */
    fun clearCredentials() {
        try {
            Log.d("CredentialsManager", "Clearing saved credentials")
            
            // clear() removes every key in this preferences file, including the flag, so the
            // getters then return null and areCredentialsSaved returns false.
            editor.clear()
            editor.apply()
            
            Log.d("CredentialsManager", "Credentials cleared successfully")
        } catch (e: Exception) {
            Log.e("CredentialsManager", "Error clearing credentials", e)
        }
    }
    
    /**
     * Verify if provided credentials match saved ones
     */
    fun verifyCredentials(email: String, password: String): Boolean {
        val savedEmail = getSavedEmail()
        val savedPassword = getSavedPassword()
        
        // The null check short-circuits, so matches is never called when no hash is stored.
        val passwordMatches = savedPassword != null && PasswordHasher.matches(password, savedPassword)
        // When nothing is saved, savedEmail is null and never equals the non-null email, so the
        // result is false even if the password check passes.
        val verification = savedEmail == email && passwordMatches
        Log.d("CredentialsManager", "Credentials verification: $verification")
        Log.d("CredentialsManager", "Saved email: $savedEmail, Provided email: $email")
        Log.d("CredentialsManager", "Saved password matches: $passwordMatches")
        
        return verification
    }
}

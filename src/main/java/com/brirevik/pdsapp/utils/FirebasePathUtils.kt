package com.brirevik.pdsapp.utils

/**
 * Utility functions for Firebase Realtime Database path encoding
 * Firebase paths cannot contain certain characters that are common in email addresses
 */
object FirebasePathUtils {
    
    /**
     * Encode email address for Firebase Realtime Database path
     * Replaces invalid characters with safe alternatives
     * This version is deterministic and can be decoded back
     */
    fun encodeEmailForFirebase(email: String): String {
        return email
            .replace(".", "_DOT_")      // Replace dots
            .replace("#", "_HASH_")    // Replace hash
            .replace("$", "_DOLLAR_")  // Replace dollar
            .replace("[", "_LBRACKET_") // Replace left bracket
            .replace("]", "_RBRACKET_") // Replace right bracket
            .replace("/", "_SLASH_")   // Replace forward slash
            .replace("\\", "_BACKSLASH_") // Replace backslash
    }
    
    /**
     * Decode email address from Firebase Realtime Database path
     * Restores original email address
     */
    fun decodeEmailFromFirebase(encodedEmail: String): String {
        return encodedEmail
            .replace("_DOT_", ".")
            .replace("_HASH_", "#")
            .replace("_DOLLAR_", "$")
            .replace("_LBRACKET_", "[")
            .replace("_RBRACKET_", "]")
            .replace("_SLASH_", "/")
            .replace("_BACKSLASH_", "\\")
    }
    
    /**
     * Check if a path is valid for Firebase
     * Returns true if the path doesn't contain invalid characters
     */
    fun isValidFirebasePath(path: String): Boolean {
        val invalidChars = listOf(".", "#", "$", "[", "]")
        return invalidChars.none { path.contains(it) }
    }
}

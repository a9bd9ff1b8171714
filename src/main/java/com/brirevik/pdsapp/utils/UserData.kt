/*
 * Holds one user's account and profile fields as an immutable record and builds display text from
 * them: a full name, a short name, a mobile number with +63 in front, and an approval check and
 * label. The approval check and label both read the free-text approvedUser value in the same
 * case-insensitive way.
 */
package com.brirevik.pdsapp.utils

import android.util.Log

data class UserData(
    val email: String = "",
    val password: String = "",
    val title: String = "",
    val lastName: String = "",
    val firstName: String = "",
    val middleName: String = "",
    val suffix: String = "",
    val motherMaidenName: String = "",
    val birthDate: String = "",
    val mobile: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val isActive: Boolean = true,
    val termsAccepted: Boolean = false,
    val termsAcceptedAt: Long = 0L,
    val approvedUser: String = "No"
) {
    // Puno'ng pangalan na may title
    fun getFullName(): String {
        val sb = StringBuilder()
        if (title.isNotEmpty()) sb.append("$title ")
        sb.append(firstName)
        if (middleName.isNotEmpty()) sb.append(" $middleName")
        sb.append(" $lastName")
        if (suffix.isNotEmpty()) sb.append(" $suffix")
        // The trim removes the leading space left when title and firstName are empty, so lastName
        // "Cruz" alone gives "Cruz".
        return sb.toString().trim()
    }
    
    // Pangalan na walang title
    fun getDisplayName(): String {
        val sb = StringBuilder()
        sb.append(firstName)
        if (lastName.isNotEmpty()) sb.append(" $lastName")
        return sb.toString().trim()
    }
    
    // Format ng mobile number na may +63
    fun getFormattedMobile(): String {
        return if (mobile.isNotEmpty()) {
            when {
                // "+63…" does not start with "63", so it falls through to the next branch, while
                // "9171234567" gets "+639171234567".
                mobile.startsWith("63") -> "+$mobile"
                mobile.startsWith("+63") -> mobile
                else -> "+63$mobile"
            }
        } else ""
    }
    
    // Check kung ang user ay approved
    fun isApproved(): Boolean {
        // Trimming and lowercasing means " YES " counts as approved, and the default "No" gives
        // false.
        val cleanValue = approvedUser.trim().lowercase()
        val result = when (cleanValue) {
            "yes", "1", "true", "y" -> true
            else -> false
        }
        
        // Debug logging
        Log.d("UserData", "isApproved() - approvedUser: '$approvedUser', cleanValue: '$cleanValue', result: $result")
        
        return result
    }
    
    // Get approval status text for display
    fun getApprovalStatus(): String {
        val cleanValue = approvedUser.trim().lowercase()
        return when (cleanValue) {
            "yes", "1", "true", "y" -> "Approved"
            "no", "0", "false", "n" -> "Pending Approval"
            "rejected" -> "Rejected"
            else -> "Unknown ($approvedUser)"
        }
    }
}

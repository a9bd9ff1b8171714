package com.brirevik.pdsapp.data

/**
 * StatusDetails: email, datetime, status, and position applied for
 */
data class StatusDetails(
    val id: String = "",
    val email: String = "",
    val dateTime: String = "",
    val status: String = "",
    val positionAppliedFor: String = "",
    val timestamp: Long = System.currentTimeMillis()
)

/*
 * Holds one application's details; status defaults to "Application Submitted".
 */
package com.brirevik.pdsapp.data

data class ApplicationSubmission(
    val email: String = "",
    val dateSubmitted: String = "",
    val positionAppliedFor: String = "",
    val status: String = "Application Submitted"
)

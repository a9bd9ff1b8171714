package com.brirevik.pdsapp

/**
 * One row of the civil service eligibility table. Every field is raw form text; empty means left
 * blank.
 */
data class CivilServiceData(
    val eligibilityType: String = "",
    val rating: String = "",
    val dateOfExamination: String = "",
    val placeOfExamination: String = "",
    val licenseNumber: String = "",
    val dateOfValidity: String = ""
)

/*
 * Holds one voluntary work entry as strings, each defaulting to empty.
 */
package com.brirevik.pdsapp

data class VoluntaryWorkData(
    val organizationName: String = "",
    val dateFrom: String = "",
    val dateTo: String = "",
    val numberOfHours: String = "",
    val position: String = ""
)

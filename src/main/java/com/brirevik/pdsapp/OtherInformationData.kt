/*
 * Holds one row's three text entries, each defaulting to empty.
 */
package com.brirevik.pdsapp

data class OtherInformationData(
    val specialSkills: String = "",
    val distinctions: String = "",
    val memberships: String = ""
)

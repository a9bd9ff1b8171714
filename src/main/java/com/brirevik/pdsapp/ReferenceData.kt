package com.brirevik.pdsapp

/**
 * One row of the references table. Every field defaults to empty text.
 */
data class ReferenceData(
    val name: String = "",
    val address: String = "",
    val telNo: String = ""
)

/*
 * Holds one learning and development entry as six strings, each defaulting to empty.
 */
package com.brirevik.pdsapp

data class LearningDevelopmentData(
    val title: String = "",
    val dateFrom: String = "",
    val dateTo: String = "",
    val numberOfHours: String = "",
    val typeOfLD: String = "",
    val conductedBy: String = ""
)

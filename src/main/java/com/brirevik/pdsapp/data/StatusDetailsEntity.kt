package com.brirevik.pdsapp.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each row is keyed by id. If timestamp is omitted, it is set when the object is created.
 */
@Entity(tableName = "status_details")
data class StatusDetailsEntity(
    @PrimaryKey val id: String,
    val email: String,
    val dateTime: String,
    val status: String,
    val positionAppliedFor: String = "",
    val timestamp: Long = System.currentTimeMillis()
)

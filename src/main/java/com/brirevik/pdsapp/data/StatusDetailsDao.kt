/*
 * Room data-access interface for the status_details table. Methods that return a Flow emit again
 * whenever the table changes, while the suspend methods run once. An insert with an id that
 * already exists replaces that row, and update and delete match rows by primary key id.
 */
package com.brirevik.pdsapp.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface StatusDetailsDao {

    @Query("SELECT * FROM status_details")
    fun getAllStatusDetails(): Flow<List<StatusDetailsEntity>>

    /**
     * Email is not the key, so this exact match may return several rows.
     */
    @Query("SELECT * FROM status_details WHERE email = :email")
    fun getStatusDetailsByEmail(email: String): Flow<List<StatusDetailsEntity>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM status_details WHERE id = :id")
    suspend fun getStatusDetailsById(id: String): StatusDetailsEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStatusDetails(statusDetails: StatusDetailsEntity)

    @Update
    suspend fun updateStatusDetails(statusDetails: StatusDetailsEntity)

    @Delete
    suspend fun deleteStatusDetails(statusDetails: StatusDetailsEntity)

    @Query("DELETE FROM status_details WHERE email = :email")
    suspend fun deleteStatusDetailsByEmail(email: String)

    /**
     * Removes every row in the table.
     */
    @Query("DELETE FROM status_details")
    suspend fun deleteAllStatusDetails()

    // One-shot queries returning lists instead of flows
    @Query("SELECT * FROM status_details")
    suspend fun getAllStatusDetailsSync(): List<StatusDetailsEntity>

    /**
     * Returns the same rows as getStatusDetailsByEmail, as a single list rather than a flow.
     */
    @Query("SELECT * FROM status_details WHERE email = :email")
    suspend fun getStatusDetailsByEmailSync(email: String): List<StatusDetailsEntity>
}

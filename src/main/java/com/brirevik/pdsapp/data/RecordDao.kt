/*
 * Declares the Room queries on the records table: inserts that overwrite on conflict, lookups and
 * deletes by email, a substring search and counts. getAllRecords returns a Flow that re-emits when
 * the table changes; each suspend function runs its query once.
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
interface RecordDao {

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so a key clash overwrites
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: RecordEntity)

    @Update
    suspend fun updateRecord(record: RecordEntity)

    @Query("SELECT * FROM records ORDER BY id DESC")
    fun getAllRecords(): Flow<List<RecordEntity>>

    @Query("SELECT * FROM records ORDER BY id DESC")
    suspend fun getAllRecordsSync(): List<RecordEntity>

    @Query("SELECT * FROM records WHERE email = :email LIMIT 1")
    suspend fun getRecordByEmail(email: String): RecordEntity?

    @Delete
    suspend fun deleteRecord(record: RecordEntity)

    @Query("DELETE FROM records")
    suspend fun deleteAllRecords()

    /**
     * Matches a substring in any of three columns, ignoring ASCII case; an empty query matches
     * every row with a non-null value there.
     */
    @Query("SELECT * FROM records WHERE firstName LIKE '%' || :searchQuery || '%' OR surname LIKE '%' || :searchQuery || '%' OR email LIKE '%' || :searchQuery || '%'")
    suspend fun searchRecords(searchQuery: String): List<RecordEntity>

    @Query("SELECT COUNT(*) FROM records")
    suspend fun getRecordsCount(): Int

    @Query("SELECT EXISTS(SELECT 1 FROM records WHERE email = :email LIMIT 1)")
    suspend fun recordExists(email: String): Boolean

    @Query("DELETE FROM records WHERE email = :email")
    suspend fun deleteRecordByEmail(email: String)
}

/*
 * Defines the Room database holding the records and status_details tables and hands out one shared
 * instance. getDatabase builds it lazily under a lock and caches it in INSTANCE; clearDatabase
 * closes and drops that instance so the next getDatabase call builds a fresh one, which is how
 * resetDatabase works. An upgrade from schema 12 runs MIGRATION_12_13, while a version with no
 * migration path makes Room recreate the tables.
 */
package com.brirevik.pdsapp.data

import android.content.Context
import android.util.Log

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [
        RecordEntity::class,
        StatusDetailsEntity::class
    ],
    version = 13,
    exportSchema = false
)
abstract class PDSDatabase : RoomDatabase() {
    abstract fun recordDao(): RecordDao
    abstract fun statusDetailsDao(): StatusDetailsDao

    companion object {
        /**
         * Volatile makes a write from one thread visible to threads reading INSTANCE outside the
         * synchronized block.
         */
        @Volatile
        private var INSTANCE: PDSDatabase? = null

        fun getDatabase(context: Context): PDSDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    PDSDatabase::class.java,
                    "pds_database_v12"
                )
                .addMigrations(MIGRATION_12_13)
                .fallbackToDestructiveMigration()
                .build()
                INSTANCE = instance
                instance
            }
        }

        fun clearDatabase() {
            INSTANCE?.close()
            INSTANCE = null
        }

        fun resetDatabase(context: Context) {
            clearDatabase()
            getDatabase(context)
        }

        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    Log.d("PDSDatabase", "Starting migration from v12 to v13")

                    // The table should already exist from schema v12, just add the timestamp column
                    database.execSQL("ALTER TABLE status_details ADD COLUMN timestamp INTEGER NOT NULL DEFAULT 0")

                    // Update existing rows to have a reasonable timestamp value (e.g., current time)
                    val currentTime = System.currentTimeMillis()
                    // Every existing row gets the same value, the migration time in milliseconds.
                    database.execSQL("UPDATE status_details SET timestamp = $currentTime")

                    Log.d("PDSDatabase", "Migration completed successfully")
                } catch (e: Exception) {
                    Log.e("PDSDatabase", "Migration failed", e)
                    // Rethrowing after logging passes the failure on to Room, so the upgrade stops
                    // there.
                    throw e
                }
            }
        }
    }
}

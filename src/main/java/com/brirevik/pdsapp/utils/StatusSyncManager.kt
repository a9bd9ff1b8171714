/*
 * Copies status-detail records from the Firebase Realtime Database node "status_details" into
 * local storage held by StatusDetailsManager, and reports outcomes through caller-supplied
 * callbacks rather than return values. Every operation registers a one-shot listener, so each call
 * reads the remote data once and does not keep listening. Records are processed in a fresh
 * Dispatchers.IO coroutine, so callbacks fired after processing run on a background thread, while
 * cancellation and start-up failures report on whichever thread reached them. The full, per-email
 * and incremental syncs share one path: query, deserialize each child into StatusDetails, map it
 * to StatusDetailsEntity, save locally, and count the saves that report success. forceResync runs
 * a local wipe before a full sync.
 */
package com.brirevik.pdsapp.utils

import android.content.Context
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.brirevik.pdsapp.data.StatusDetails
import com.brirevik.pdsapp.data.StatusDetailsEntity
import com.brirevik.pdsapp.data.StatusDetailsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no sync state between calls: each method creates its own listener and coroutine, and
 * nothing here locks or queues them, so calls made close together can run and write at the same
 * time.
 */
class StatusSyncManager(private val context: Context) {
    
    /**
     * Uses the default app's database instance, so Firebase must be initialised before this class
     * is constructed, or construction throws.
     */
    private val database = FirebaseDatabase.getInstance()
    /**
     * Root of every query below; the email queries order children by their "email" field, so that
     * name must match the field stored remotely.
     */
    private val statusDetailsRef = database.getReference("status_details")
    /**
     * Local store used for writes, timestamp lookups, counts and the wipe in forceResync; one is
     * created per instance from the given context.
     */
    private val statusDetailsManager = StatusDetailsManager(context)
    
    companion object {
        private const val TAG = "StatusSyncManager"
    }

    /**
     * Test Firebase connection and log response
     */
    fun testFirebaseConnection(email: String, onResult: (Boolean, String) -> Unit) {
        // Success here means the query completed, not that data exists: zero matches still reports
        // true, and only a processing error or a cancellation reports false. The outer try only
        // covers building the query and registering the listener; later failures arrive through
        // onCancelled or the inner catch.
        try {
            Log.d(TAG, "=== TESTING FIREBASE CONNECTION ===")
            Log.d(TAG, "Testing query for email: $email")
            
            statusDetailsRef.orderByChild("email").equalTo(email)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        try {
                            // Counting iterates the children once; the result only chooses which
                            // message is returned.
                            val totalRecords = snapshot.children.count()
                            Log.d(TAG, "Firebase test query result: $totalRecords records found")
                            
                            if (totalRecords > 0) {
                                Log.d(TAG, "Firebase connection successful - records found")
                                onResult(true, "Firebase connection successful. Found $totalRecords records.")
                            } else {
                                Log.w(TAG, "Firebase connection successful but no records found for email: $email")
                                onResult(true, "Firebase connection successful but no records found for this email.")
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "Error processing Firebase test result", e)
                            onResult(false, "Error processing Firebase result: ${e.message}")
                        }
                    }

                    // Called instead of onDataChange when the server refuses the read, for example
                    // when database rules deny it; the DatabaseError message is passed on
                    // unchanged.
                    override fun onCancelled(error: DatabaseError) {
                        Log.e(TAG, "Firebase test query cancelled", error.toException())
                        onResult(false, "Firebase query cancelled: ${error.message}")
                    }
                })
        } catch (e: Exception) {
            Log.e(TAG, "Error testing Firebase connection", e)
            onResult(false, "Error testing Firebase connection: ${e.message}")
        }
    }

    /**
     * Sync all status details from Firebase to local database
     */
    fun syncFromFirebaseToLocal(onSuccess: (Int) -> Unit = {}, onError: (String) -> Unit = {}) {
        // Reads the whole status_details node in one snapshot, so its cost grows with the total
        // number of records across all emails. This method issues no deletes, so local records
        // absent remotely stay as they are.
        try {
            Log.d(TAG, "Starting sync from Firebase to local database")
            
            statusDetailsRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Processing moves into a new IO coroutine so the per-record local saves run
                    // off the listener callback; the scope is not stored, so nothing in this class
                    // can cancel the work once started.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            var syncedCount = 0
                            // totalRecords counts every child, including ones that fail to
                            // deserialize below, so syncedCount can end lower: with 10 children,
                            // one null mapping and one failed save, the log reads 8 out of 10.
                            val totalRecords = snapshot.children.count()
                            
                            Log.d(TAG, "Found $totalRecords records in Firebase")
                            
                            snapshot.children.forEach { dataSnapshot ->
                                val firebaseKey = dataSnapshot.key ?: ""
                                // getValue maps the child onto StatusDetails by field name and
                                // returns null when the child has no value; a type mismatch throws
                                // instead, which ends the loop in the catch below and reports
                                // onError, while records saved before it stay saved.
                                val statusDetails = dataSnapshot.getValue(StatusDetails::class.java)
                                
                                Log.d(TAG, "Processing Firebase key: $firebaseKey")
                                
                                // Copies the six fields one to one; a change to either model needs
                                // this mapping and the two matching ones in the email-based syncs
                                // updated together.
                                statusDetails?.let { details ->
                                    val localStatusDetails = StatusDetailsEntity(
                                        id = details.id,
                                        email = details.email,
                                        dateTime = details.dateTime,
                                        status = details.status,
                                        positionAppliedFor = details.positionAppliedFor,
                                        timestamp = details.timestamp
                                    )
                                    
                                    Log.d(TAG, "Saving to local database: ID=${localStatusDetails.id}, Email=${localStatusDetails.email}")
                                    
                                    // Only saves that return true are counted; a failed save is
                                    // logged and the loop moves on to the next child.
                                    val success = statusDetailsManager.saveStatusDetails(localStatusDetails)
                                    if (success) {
                                        syncedCount++
                                        Log.d(TAG, "Successfully synced status details for ID: ${details.id}")
                                    } else {
                                        Log.e(TAG, "Failed to sync status details for ID: ${details.id}")
                                    }
                                } ?: run {
                                    Log.w(TAG, "No status details found for Firebase key: $firebaseKey")
                                }
                            }
                            
                            Log.d(TAG, "Sync completed. Synced $syncedCount out of $totalRecords records")
                            // Reached after every child has been handled, even when some saves
                            // failed; onError is used only for exceptions and cancellation.
                            onSuccess(syncedCount)
                            
                        } catch (e: Exception) {
                            // Also catches an exception thrown by onSuccess itself, so a throwing
                            // callback can be followed by an onError call for the same run.
                            Log.e(TAG, "Error during sync process", e)
                            onError("Error during sync: ${e.message}")
                        }
                    }
                }

                // Fires in place of onDataChange, so in this case no coroutine is launched and
                // onError runs on the listener's thread.
                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "Firebase sync cancelled", error.toException())
                    onError("Sync cancelled: ${error.message}")
                }
            })
        } catch (e: Exception) {
            // Only covers registering the listener; failures during processing are reported from
            // inside the callbacks above.
            Log.e(TAG, "Error starting sync", e)
            onError("Error starting sync: ${e.message}")
        }
    }

    /**
     * Incremental sync using timestamp comparison
     * Only syncs records newer than the latest local record
     */
    fun incrementalSyncByEmail(email: String, onSuccess: (Int) -> Unit = {}, onError: (String) -> Unit = {}) {
        // Differs from syncStatusDetailsByEmail in two ways: records are filtered by timestamp
        // against the newest local one, and writes go through saveOrUpdateStatusDetails. The query
        // still downloads all of the email's records; the filtering happens on the device.
        try {
            Log.d(TAG, "=== STARTING INCREMENTAL SYNC FOR EMAIL: $email ===")
            
            // The local timestamp is read first, inside this coroutine, and the query is
            // registered only after it returns, so the cut-off is fixed before any remote data
            // arrives.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Get the latest timestamp from local database for this email
                    val latestLocalTimestamp = statusDetailsManager.getLatestTimestampForEmail(email)
                    Log.d(TAG, "Latest local timestamp for $email: $latestLocalTimestamp")
                    
                    // Query Firebase for this email's records; newer ones are filtered below
                    statusDetailsRef.orderByChild("email").equalTo(email)
                        .addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(snapshot: DataSnapshot) {
                                // onDataChange runs later on the listener's thread, outside the
                                // first coroutine, so a second IO coroutine is launched for the
                                // saves.
                                CoroutineScope(Dispatchers.IO).launch {
                                    try {
                                        var syncedCount = 0
                                        val totalRecords = snapshot.children.count()
                                        
                                        Log.d(TAG, "Firebase query result: Found $totalRecords records for email: $email")
                                        
                                        // An empty result is reported as success with 0 rather
                                        // than as an error; return@launch ends only this
                                        // coroutine.
                                        if (totalRecords == 0) {
                                            Log.w(TAG, "No records found in Firebase for email: $email")
                                            onSuccess(0)
                                            return@launch
                                        }
                                        
                                        snapshot.children.forEach { dataSnapshot ->
                                            val firebaseKey = dataSnapshot.key ?: ""
                                            val statusDetails = dataSnapshot.getValue(StatusDetails::class.java)
                                            
                                            // The timestamp comparison is strict: with a local
                                            // latest of 1000 and remote timestamps 900, 1000 and
                                            // 1200, only the 1200 record is written and
                                            // syncedCount ends at 1 at most. A remote record
                                            // sharing the newest local timestamp is skipped even
                                            // if its other fields changed, and skipped records are
                                            // not counted.
                                            statusDetails?.let { details ->
                                                Log.d(TAG, "Processing Firebase record:")
                                                Log.d(TAG, "  - ID: ${details.id}")
                                                Log.d(TAG, "  - Timestamp: ${details.timestamp}")
                                                Log.d(TAG, "  - Local latest: $latestLocalTimestamp")
                                                
                                                // Only sync if this record is newer than what we have locally
                                                if (details.timestamp > latestLocalTimestamp) {
                                                    Log.d(TAG, "Record is newer - syncing: ${details.id}")
                                                    
                                                    val localStatusDetails = StatusDetailsEntity(
                                                        id = details.id,
                                                        email = details.email,
                                                        dateTime = details.dateTime,
                                                        status = details.status,
                                                        positionAppliedFor = details.positionAppliedFor,
                                                        timestamp = details.timestamp
                                                    )
                                                    
                                                    // Writes through saveOrUpdateStatusDetails, whereas
                                                    // the full and per-email syncs call
                                                    // saveStatusDetails.
                                                    val success = statusDetailsManager.saveOrUpdateStatusDetails(localStatusDetails)
                                                    if (success) {
                                                        syncedCount++
                                                        Log.d(TAG, "✅ Successfully synced newer record: ${details.id}")
                                                    } else {
                                                        Log.e(TAG, "❌ Failed to sync record: ${details.id}")
                                                    }
                                                } else {
                                                    Log.d(TAG, "Skipping older record: ${details.id}")
                                                }
                                            } ?: run {
                                                Log.w(TAG, "⚠️ No status details found for Firebase key: $firebaseKey")
                                            }
                                        }
                                        
                                        Log.d(TAG, "=== INCREMENTAL SYNC COMPLETED ===")
                                        Log.d(TAG, "Email: $email")
                                        Log.d(TAG, "Total Firebase records: $totalRecords")
                                        Log.d(TAG, "New records synced: $syncedCount")
                                        Log.d(TAG, "================================")
                                        
                                        // Reports only the count written in this run, not how many
                                        // records are now stored locally for the email.
                                        onSuccess(syncedCount)
                                        
                                    } catch (e: Exception) {
                                        Log.e(TAG, "❌ Error during incremental sync for email: $email", e)
                                        onError("Error during incremental sync: ${e.message}")
                                    }
                                }
                            }

                            // Cancellation skips the second coroutine entirely, so onError runs on
                            // the listener's thread.
                            override fun onCancelled(error: DatabaseError) {
                                Log.e(TAG, "❌ Firebase incremental sync cancelled for email: $email", error.toException())
                                onError("Incremental sync cancelled: ${error.message}")
                            }
                        })
                } catch (e: Exception) {
                    // Catches failures of the timestamp read or of query registration inside the
                    // first coroutine; the outer catch below only sees a failure to launch it.
                    Log.e(TAG, "❌ Error starting incremental sync for email: $email", e)
                    onError("Error starting incremental sync: ${e.message}")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error starting incremental sync for email: $email", e)
            onError("Error starting incremental sync: ${e.message}")
        }
    }

    /**
     * Sync status details for a specific email
     */
    fun syncStatusDetailsByEmail(email: String, onSuccess: (Int) -> Unit = {}, onError: (String) -> Unit = {}) {
        // Same flow as incrementalSyncByEmail without the timestamp filter: every record matched
        // by the email query is handed to saveStatusDetails, so a rerun passes already-stored
        // records to the local store again and their outcome depends on that method.
        try {
            Log.d(TAG, "=== STARTING SYNC FOR EMAIL: $email ===")
            
            // Query Firebase for records with the specific email
            statusDetailsRef.orderByChild("email").equalTo(email)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                var syncedCount = 0
                                val totalRecords = snapshot.children.count()
                                
                                Log.d(TAG, "Firebase query result: Found $totalRecords records for email: $email")
                                
                                // Zero matches is success with 0, and an email with no remote
                                // records leaves local data untouched.
                                if (totalRecords == 0) {
                                    Log.w(TAG, "No records found in Firebase for email: $email")
                                    onSuccess(0)
                                    return@launch
                                }
                                
                                snapshot.children.forEach { dataSnapshot ->
                                    val firebaseKey = dataSnapshot.key ?: ""
                                    val statusDetails = dataSnapshot.getValue(StatusDetails::class.java)
                                    
                                    Log.d(TAG, "Processing Firebase record:")
                                    Log.d(TAG, "  - Firebase Key: $firebaseKey")
                                    // Logs the deserialized object before the null check, so a
                                    // null result first appears here as "null" and then as the
                                    // warning below.
                                    Log.d(TAG, "  - StatusDetails: $statusDetails")
                                    
                                    statusDetails?.let { details ->
                                        Log.d(TAG, "  - ID: ${details.id}")
                                        Log.d(TAG, "  - Email: ${details.email}")
                                        Log.d(TAG, "  - DateTime: ${details.dateTime}")
                                        Log.d(TAG, "  - Status: ${details.status}")
                                        Log.d(TAG, "  - Position: ${details.positionAppliedFor}")
                                        
                                        // Convert to local entity and save
                                        val localStatusDetails = StatusDetailsEntity(
                                            id = details.id,
                                            email = details.email,
                                            dateTime = details.dateTime,
                                            status = details.status,
                                            positionAppliedFor = details.positionAppliedFor,
                                            timestamp = details.timestamp
                                        )
                                        
                                        Log.d(TAG, "Converted to local entity: $localStatusDetails")
                                        
                                        Log.d(TAG, "Attempting to save to local database...")
                                        // Counted only when saveStatusDetails returns true, so
                                        // with N matched records the reported count is at most N.
                                        val success = statusDetailsManager.saveStatusDetails(localStatusDetails)
                                        if (success) {
                                            syncedCount++
                                            Log.d(TAG, "✅ Successfully synced status details for ID: ${details.id}")
                                        } else {
                                            Log.e(TAG, "❌ Failed to sync status details for ID: ${details.id}")
                                        }
                                    } ?: run {
                                        Log.w(TAG, "⚠️ No status details found for Firebase key: $firebaseKey")
                                    }
                                }
                                
                                Log.d(TAG, "=== SYNC COMPLETED ===")
                                Log.d(TAG, "Email: $email")
                                Log.d(TAG, "Total Firebase records: $totalRecords")
                                Log.d(TAG, "Successfully synced: $syncedCount")
                                Log.d(TAG, "=========================")
                                
                                onSuccess(syncedCount)
                                
                            } catch (e: Exception) {
                                Log.e(TAG, "❌ Error syncing status details for email: $email", e)
                                onError("Error syncing status details: ${e.message}")
                            }
                        }
                    }

                    override fun onCancelled(error: DatabaseError) {
                        Log.e(TAG, "❌ Firebase sync cancelled for email: $email", error.toException())
                        onError("Sync cancelled: ${error.message}")
                    }
                })
        } catch (e: Exception) {
            Log.e(TAG, "Error starting sync for email: $email", e)
            onError("Error starting sync: ${e.message}")
        }
    }

    /**
     * Get sync status - compare local vs Firebase record count
     */
    fun getSyncStatus(onResult: (Int, Int, Boolean) -> Unit) {
        // The two counts are the whole test: the Firebase count covers every email under
        // status_details and the local count covers every locally stored record; record contents
        // are not compared. Failures have no separate error callback and are folded into the
        // result triple instead.
        try {
            // Get Firebase count
            statusDetailsRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Counted on the listener thread before the switch, so the value is fixed when
                    // the coroutine captures it.
                    val firebaseCount = snapshot.children.count()
                    
                    // Get local count
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // Loads every local record only to take its size.
                            val localRecords = statusDetailsManager.getAllStatusDetailsSync()
                            val localCount = localRecords.size
                            val isSynced = firebaseCount == localCount
                            
                            Log.d(TAG, "Sync status - Firebase: $firebaseCount, Local: $localCount, Synced: $isSynced")
                            onResult(firebaseCount, localCount, isSynced)
                        } catch (e: Exception) {
                            Log.e(TAG, "Error getting local count", e)
                            // With 5 remote records and a failing local read the result is (5, 0,
                            // false); a cancellation below gives (0, 0, false), so the numbers
                            // alone cannot tell a failure from two empty stores.
                            onResult(firebaseCount, 0, false)
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "Error getting Firebase count", error.toException())
                    onResult(0, 0, false)
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error getting sync status", e)
            onResult(0, 0, false)
        }
    }

    /**
     * Force resync - clear local data and sync from Firebase
     */
    fun forceResync(onSuccess: (Int) -> Unit = {}, onError: (String) -> Unit = {}) {
        // Order matters: the local wipe finishes before the full sync starts, and if the wipe
        // returns false no sync is attempted. After a successful wipe, a later sync failure can
        // leave the local store empty or partly filled until the next sync.
        try {
            Log.d(TAG, "Starting force resync - clearing local data first")
            
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Clear local data
                    val cleared = statusDetailsManager.deleteAllStatusDetails()
                    if (cleared) {
                        Log.d(TAG, "Local database cleared successfully")
                        
                        // Now sync from Firebase
                        syncFromFirebaseToLocal(
                            onSuccess = { count ->
                                Log.d(TAG, "Force resync completed. Synced $count records")
                                onSuccess(count)
                            },
                            onError = onError
                        )
                    } else {
                        Log.e(TAG, "Failed to clear local database")
                        onError("Failed to clear local database")
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Error during force resync", e)
                    onError("Error during force resync: ${e.message}")
                }
            }
        } catch (e: Exception) {
            // Only a failure to launch the coroutine lands here; wipe and sync errors are reported
            // from inside it.
            Log.e(TAG, "Error starting force resync", e)
            onError("Error starting force resync: ${e.message}")
        }
    }
}

/*
 * Submits a job application to Firebase Realtime Database and reads back applications, PDS records
 * and status details for other screens. submitApplication loads the user's PDS record from local
 * SQLite on a background coroutine. It then chains three remote writes: the application, the PDS
 * record and a new status entry. A local copy of the status entry is written last. Read methods
 * wrap single-shot get() calls and report through callbacks, and the sync methods pass straight
 * through to StatusSyncManager. Callers must treat every result as asynchronous, because no method
 * returns a value directly.
 */
package com.brirevik.pdsapp.utils

import android.content.Context
import android.util.Log
import com.google.firebase.database.FirebaseDatabase
import com.brirevik.pdsapp.data.ApplicationSubmission
import com.brirevik.pdsapp.data.Record
import com.brirevik.pdsapp.data.SQLiteRecordManager
import com.brirevik.pdsapp.data.StatusDetails
import com.brirevik.pdsapp.data.StatusDetailsEntity
import com.brirevik.pdsapp.data.StatusDetailsManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Takes a Context for the three local managers. All remote access goes through the three root
 * references below, so the paths used here must match those used by other readers of the same
 * database.
 */
class FirebaseManager(private val context: Context) {
    /**
     * getInstance() returns the default app's shared database object, so every FirebaseManager
     * talks to the same connection.
     */
    private val database = FirebaseDatabase.getInstance()
    private val applicationsRef = database.getReference("applications")
    private val pdsRecordsRef = database.getReference("pds_records")
    private val statusDetailsRef = database.getReference("status_details")
    /**
     * Local source of the PDS record that submitApplication uploads, looked up by email.
     */
    private val sqliteManager = SQLiteRecordManager(context)
    private val statusDetailsManager = StatusDetailsManager(context)
    /**
     * Target of the four sync methods at the end of the class, which only forward to it.
     */
    private val statusSyncManager = StatusSyncManager(context)

    /**
     * Checks that a local PDS record exists before anything is written remotely, so a user without
     * one gets an error and no application node. Callbacks can run on an IO thread (the
     * missing-record and lookup-failure paths) or from Firebase task listeners, so UI callers
     * should switch threads themselves.
     */
    fun submitApplication(
        email: String,
        positionAppliedFor: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // Captured once, before the coroutine starts, so the application, the remote status
            // entry and the local status entry all carry the same date string.
            val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

            // Get PDS record from SQLite in background thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // A blocking SQLite read, which is why it runs inside Dispatchers.IO rather
                    // than on the caller's thread.
                    val pdsRecord: Record? = sqliteManager.getRecordByEmail(email)

                    if (pdsRecord != null) {
                        // Save both application and PDS record to Firebase
                        saveApplicationAndPDSRecord(
                            email,
                            positionAppliedFor,
                            currentDate,
                            pdsRecord,
                            onSuccess,
                            onError
                        )
                    } else {
                        // Reached when no local record matches the email; no network call has been
                        // made at this point.
                        onError("No PDS record found for this user. Please complete your Personal Data Sheet first.")
                    }
                } catch (e: Exception) {
                    Log.e("FirebaseManager", "Error getting PDS record from SQLite", e)
                    onError("Error retrieving PDS record: ${e.message}")
                }
            }
        } catch (e: Exception) {
            // Only catches failures that happen synchronously, such as formatting the date or
            // launching the coroutine; errors inside the coroutine are handled by the inner catch.
            Log.e("FirebaseManager", "Exception in submitApplication", e)
            onError(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Each write starts only from the previous write's success listener, so a failure stops the
     * chain and the error text says which earlier writes went through; those earlier writes are
     * left in place.
     */
    private fun saveApplicationAndPDSRecord(
        email: String,
        positionAppliedFor: String,
        currentDate: String,
        pdsRecord: Record,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // Save application
            val emailKey = FirebasePathUtils.encodeEmailForFirebase(email)
            // Keyed by the encoded email, so a second submission by the same user replaces the
            // first application rather than adding another.
            val application = ApplicationSubmission(email, currentDate, positionAppliedFor, "Application Submitted")

            // setValue replaces the whole node at this key, including any fields another writer
            // set earlier.
            applicationsRef.child(emailKey).setValue(application)
                .addOnSuccessListener {
                    Log.d("FirebaseManager", "Application submitted successfully for: $email")

                    // Save PDS record with email as key
                    pdsRecordsRef.child(emailKey).setValue(pdsRecord)
                        .addOnSuccessListener {
                            Log.d("FirebaseManager", "PDS record saved successfully for: $email")

                            // Generate timestamp-based unique ID
                            val statusId = IdGenerator.generateTimestampId()

                            // Create status details with the same data and unique ID
                            val statusDetailsWithId = StatusDetails(
                                id = statusId,
                                email = email,
                                dateTime = currentDate,
                                status = "Application Submitted",
                                positionAppliedFor = positionAppliedFor,
                                timestamp = System.currentTimeMillis()
                            )

                            // Save status details to Firebase Database with the unique ID as key
                            statusDetailsRef.child(statusId).setValue(statusDetailsWithId)
                                .addOnSuccessListener {
                                    // Reaching this point means all three remote writes have
                                    // succeeded.
                                    Log.d("FirebaseManager", "Status details saved to Firebase successfully with ID: $statusId")

                                    // Also save to local database
                                    CoroutineScope(Dispatchers.IO).launch {
                                        try {
                                            // timestamp is read again here, so it can differ by a
                                            // few milliseconds from the one stored in Firebase for
                                            // the same id.
                                            val localStatusDetails = StatusDetailsEntity(
                                                id = statusId,
                                                email = email,
                                                dateTime = currentDate,
                                                status = "Application Submitted",
                                                positionAppliedFor = positionAppliedFor,
                                                timestamp = System.currentTimeMillis()
                                            )
                                            statusDetailsManager.saveStatusDetails(localStatusDetails)
                                            Log.d("FirebaseManager", "Status details saved to local database successfully with ID: $statusId")
                                        } catch (e: Exception) {
                                            Log.e("FirebaseManager", "Error saving status details to local database", e)
                                        }
                                    }
                                    // Called from the Firebase listener, not from the coroutine
                                    // above.
                                    onSuccess()
                                }
                                .addOnFailureListener { exception ->
                                    Log.e("FirebaseManager", "Error saving status details to Firebase", exception)
                                    // The application and PDS record already exist remotely, but
                                    // getStatusDetails will not find a status entry for this
                                    // submission.
                                    onError("Application and PDS submitted but status details failed to save: ${exception.message}")
                                }
                        }
                        .addOnFailureListener { exception ->
                            Log.e("FirebaseManager", "Error saving PDS record", exception)
                            onError("Application submitted but PDS record failed to save: ${exception.message}")
                        }
                }
                .addOnFailureListener { exception ->
                    Log.e("FirebaseManager", "Error submitting application", exception)
                    // Nothing has been written yet when the first write fails.
                    onError(exception.message ?: "Failed to submit application")
                }
        } catch (e: Exception) {
            // As in submitApplication, this only covers exceptions thrown while building or
            // starting the write chain, not task failures.
            Log.e("FirebaseManager", "Exception in saveApplicationAndPDSRecord", e)
            onError(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Passes null to onSuccess when no application exists for the email, because getValue returns
     * null for a missing node; a missing node is not treated as an error.
     */
    fun getApplicationStatus(
        email: String,
        onSuccess: (ApplicationSubmission?) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val emailKey = FirebasePathUtils.encodeEmailForFirebase(email)
            applicationsRef.child(emailKey).get()
                .addOnSuccessListener { snapshot ->
                    val application = snapshot.getValue(ApplicationSubmission::class.java)
                    onSuccess(application)
                }
                .addOnFailureListener { exception ->
                    Log.e("FirebaseManager", "Error getting application status", exception)
                    onError(exception.message ?: "Failed to get application status")
                }
        } catch (e: Exception) {
            Log.e("FirebaseManager", "Exception in getApplicationStatus", e)
            onError(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Reads the copy uploaded by submitApplication, not the local SQLite record, and likewise
     * yields null when the user never submitted.
     */
    fun getPDSRecord(
        email: String,
        onSuccess: (Record?) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val emailKey = FirebasePathUtils.encodeEmailForFirebase(email)
            pdsRecordsRef.child(emailKey).get()
                .addOnSuccessListener { snapshot ->
                    val pdsRecord = snapshot.getValue(Record::class.java)
                    onSuccess(pdsRecord)
                }
                .addOnFailureListener { exception ->
                    Log.e("FirebaseManager", "Error getting PDS record", exception)
                    onError(exception.message ?: "Failed to get PDS record")
                }
        } catch (e: Exception) {
            Log.e("FirebaseManager", "Exception in getPDSRecord", e)
            onError(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Downloads every PDS record under the root. The map is keyed by the encoded email key, not
     * the raw email.
     */
    fun getAllPDSRecords(
        onSuccess: (Map<String, Record>) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            pdsRecordsRef.get()
                .addOnSuccessListener { snapshot ->
                    val records = mutableMapOf<String, Record>()
                    for (child in snapshot.children) {
                        // Children that deserialize to null are skipped rather than failing the
                        // whole read.
                        val record = child.getValue(Record::class.java)
                        if (record != null) {
                            records[child.key ?: ""] = record
                        }
                    }
                    onSuccess(records)
                }
                .addOnFailureListener { exception ->
                    Log.e("FirebaseManager", "Error getting all PDS records", exception)
                    onError(exception.message ?: "Failed to get PDS records")
                }
        } catch (e: Exception) {
            Log.e("FirebaseManager", "Exception in getAllPDSRecords", e)
            onError(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * equalTo uses the raw email, not the encoded key, because it matches the stored email field.
     * onSuccess gets null when no entry matches; if two entries share the top timestamp,
     * maxByOrNull keeps the first one it meets.
     */
    fun getStatusDetails(
        email: String,
        onSuccess: (StatusDetails?) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // Status details are keyed by generated IDs, so they are found by their email field;
            // the newest one is the user's current status.
            statusDetailsRef.orderByChild("email").equalTo(email).get()
                .addOnSuccessListener { snapshot ->
                    val statusDetails = snapshot.children.mapNotNull { it.getValue(StatusDetails::class.java) }.maxByOrNull { it.timestamp }
                    onSuccess(statusDetails)
                }
                .addOnFailureListener { exception ->
                    Log.e("FirebaseManager", "Error getting status details", exception)
                    onError(exception.message ?: "Failed to get status details")
                }
        } catch (e: Exception) {
            Log.e("FirebaseManager", "Exception in getStatusDetails", e)
            onError(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Keyed by status id, so a user with several submissions appears once per submission.
     * getStatusDetails reduces such entries to the newest one.
     */
    fun getAllStatusDetails(
        onSuccess: (Map<String, StatusDetails>) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            statusDetailsRef.get()
                .addOnSuccessListener { snapshot ->
                    val statusDetails = mutableMapOf<String, StatusDetails>()
                    for (child in snapshot.children) {
                        val status = child.getValue(StatusDetails::class.java)
                        if (status != null) {
                            statusDetails[child.key ?: ""] = status
                        }
                    }
                    onSuccess(statusDetails)
                }
                .addOnFailureListener { exception ->
                    Log.e("FirebaseManager", "Error getting all status details", exception)
                    onError(exception.message ?: "Failed to get status details")
                }
        } catch (e: Exception) {
            Log.e("FirebaseManager", "Exception in getAllStatusDetails", e)
            onError(e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Sync all status details from Firebase to local database
     */
    fun syncStatusDetailsFromFirebase(
        onSuccess: (Int) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // The default callbacks do nothing, so callers can start a sync without handling its
        // result.
        statusSyncManager.syncFromFirebaseToLocal(onSuccess, onError)
    }

    /**
     * Sync specific user's status details from Firebase to local database
     */
    fun syncStatusDetailsByEmail(
        email: String,
        onSuccess: (Int) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // Limits the sync to one user's entries; the raw email is passed on unchanged.
        statusSyncManager.syncStatusDetailsByEmail(email, onSuccess, onError)
    }

    /**
     * Get sync status between local database and Firebase
     */
    fun getStatusSyncStatus(
        onResult: (firebaseCount: Int, localCount: Int, inSync: Boolean) -> Unit
    ) {
        // Reports the remote and local entry counts along with StatusSyncManager's judgement of
        // whether they agree.
        statusSyncManager.getSyncStatus(onResult)
    }

    /**
     * Force a complete resync of status details
     */
    fun forceResyncStatusDetails(
        onSuccess: (Int) -> Unit = {},
        onError: (String) -> Unit = {}
    ) {
        // Same callback shape as the other sync methods, with no-op defaults when the caller does
        // not need the count.
        statusSyncManager.forceResync(onSuccess, onError)
    }
}

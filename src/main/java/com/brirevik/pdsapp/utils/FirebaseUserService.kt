/*
 * Reads, creates and checks user records kept under users/<encoded email> in Firebase Realtime
 * Database, and reports each outcome through a Result callback instead of a return value. Every
 * method builds the child key with FirebasePathUtils.encodeEmailForFirebase, so reads and writes
 * for the same email reach the same node. createSampleUserData builds a record and passes it to
 * saveUserData, while fetch and validate each do a one-shot read. Database results arrive
 * asynchronously, but if setting up the call throws, the callback runs synchronously before the
 * method returns.
 */
package com.brirevik.pdsapp.utils

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlin.Result

object FirebaseUserService {
    private const val TAG = "FirebaseUserService"
    /**
     * One shared instance for the whole object; all three database paths below start from it.
     */
    private val database = FirebaseDatabase.getInstance()
    
    /**
     * Fetch user data from Firebase Realtime Database
     */
    fun fetchUserData(email: String, callback: (Result<UserData?>) -> Unit) {
        try {
            Log.d(TAG, "Fetching user data for email: $email")
            
            // Realtime Database keys may not contain '.', so the raw email cannot be used as a
            // child key directly.
            val encodedEmail = FirebasePathUtils.encodeEmailForFirebase(email)
            Log.d(TAG, "Encoded email for Firebase path: $encodedEmail")
            
            val userRef = database.getReference("users").child(encodedEmail)
            Log.d(TAG, "Firebase path: users/$encodedEmail")
            
            // A single-value listener fires once with the current data and is then removed, so
            // callers get no later updates.
            userRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        Log.d(TAG, "DataSnapshot received: exists=${snapshot.exists()}")
                        
                        if (snapshot.exists()) {
                            // getValue maps snapshot fields onto UserData by name; a type mismatch
                            // throws, which the catch below turns into a failure Result.
                            val userData = snapshot.getValue(UserData::class.java)
                            Log.d(TAG, "User data found: ${userData?.email}")
                            Log.d(TAG, "Raw snapshot fields: ${snapshot.children.map { it.key }}")
                            // Reads approvedUser straight from the snapshot as a String, next to
                            // the mapped value, so the two can be compared in the log.
                            Log.d(TAG, "ApprovedUser field from snapshot: '${snapshot.child("approvedUser").getValue(String::class.java)}'")
                            Log.d(TAG, "ApprovedUser field from userData: '${userData?.approvedUser}'")
                            Log.d(TAG, "Mobile number from Firebase: '${userData?.mobile}'")
                            callback(Result.success(userData))
                        } else {
                            Log.d(TAG, "No user data found for email: $email (encoded: $encodedEmail)")
                            Log.d(TAG, "This means the user data doesn't exist in Firebase Realtime Database yet")
                            // A missing record is reported as success(null), not as a failure, so
                            // callers must check for null separately from errors.
                            callback(Result.success(null))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error parsing user data", e)
                        callback(Result.failure(e))
                    }
                }
                
                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "Database error: ${error.message}, code: ${error.code}")
                    // Only the message is carried into the Result; the numeric error code appears
                    // in the log alone.
                    callback(Result.failure(Exception("Database error: ${error.message}")))
                }
            })
        } catch (e: Exception) {
            // Catches synchronous errors from encoding or building the reference; the callback
            // then fires before fetchUserData returns.
            Log.e(TAG, "Error fetching user data", e)
            callback(Result.failure(e))
        }
    }
    
    /**
     * Save user data to Firebase Realtime Database
     */
    fun saveUserData(email: String, userData: UserData, callback: (Result<Unit>) -> Unit) {
        try {
            Log.d(TAG, "Saving user data for email: $email")
            
            val encodedEmail = FirebasePathUtils.encodeEmailForFirebase(email)
            val userRef = database.getReference("users").child(encodedEmail)
            
            // setValue replaces the whole node, so any stored field that is missing from userData
            // is removed.
            userRef.setValue(userData).addOnSuccessListener {
                Log.d(TAG, "User data saved successfully")
                callback(Result.success(Unit))
            }.addOnFailureListener { error ->
                Log.e(TAG, "Error saving user data: ${error.message}")
                callback(Result.failure(error))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error saving user data", e)
            callback(Result.failure(e))
        }
    }
    
    /**
     * Create sample user data
     */
    fun createSampleUserData(email: String, name: String, mobile: String = "", callback: (Result<Unit>) -> Unit) {
        try {
            Log.d(TAG, "Creating sample user data for email: $email")
            
            // Name split on single spaces: "Ana Maria Lopez" gives firstName "Ana" and lastName
            // "Maria Lopez"; "Ana" gives lastName "". Both timestamps are read separately, so they
            // can differ by a millisecond.
            val sampleUserData = UserData(
                email = email,
                lastName = name.split(" ").drop(1).joinToString(" "), // Last name
                firstName = name.split(" ").firstOrNull() ?: name, // First name
                mobile = mobile,
                createdAt = System.currentTimeMillis(),
                updatedAt = System.currentTimeMillis()
            )
            
            // The caller's callback is passed on unchanged, so save success or failure reaches the
            // caller directly.
            saveUserData(email, sampleUserData, callback)
        } catch (e: Exception) {
            Log.e(TAG, "Error creating sample user data", e)
            callback(Result.failure(e))
        }
    }

    /**
     * Validate user credentials against Firebase users table
     */
    fun validateUserCredentials(email: String, password: String, callback: (Result<UserData?>) -> Unit) {
        try {
            Log.d(TAG, "Validating credentials against Firebase users table for email: $email")
            
            val encodedEmail = FirebasePathUtils.encodeEmailForFirebase(email)
            val userRef = database.getReference("users").child(encodedEmail)
            
            userRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        Log.d(TAG, "DataSnapshot received for validation: exists=${snapshot.exists()}")
                        
                        if (snapshot.exists()) {
                            val userData = snapshot.getValue(UserData::class.java)
                            Log.d(TAG, "User data found for validation: ${userData?.email}")
                            
                            // getValue can yield null even when the snapshot exists, and that case
                            // is treated as invalid credentials.
                            if (userData != null) {
                                // Validate password against the stored salted hash
                                val storedPassword = userData.password
                                Log.d(TAG, "Comparing stored password with input password")
                                
                                // The plain input is checked against the stored value through
                                // PasswordHasher, so the stored value is never compared directly
                                // with the input.
                                if (PasswordHasher.matches(password, storedPassword)) {
                                    Log.d(TAG, "Password matches - credentials valid")
                                    callback(Result.success(userData))
                                } else {
                                    Log.d(TAG, "Password does not match - invalid credentials")
                                    callback(Result.failure(Exception("Invalid email or password")))
                                }
                            } else {
                                Log.d(TAG, "User data is null - invalid credentials")
                                callback(Result.failure(Exception("Invalid email or password")))
                            }
                        } else {
                            Log.d(TAG, "No user found with email: $email - invalid credentials")
                            // Every failure path in this method uses the same message, so the
                            // caller cannot tell an unknown email from a wrong password.
                            callback(Result.failure(Exception("Invalid email or password")))
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error validating credentials", e)
                        callback(Result.failure(Exception("Invalid email or password")))
                    }
                }
                
                override fun onCancelled(error: DatabaseError) {
                    Log.e(TAG, "Database error during validation: ${error.message}")
                    // Cancellation and database errors are also reported as invalid credentials;
                    // only the log shows the real cause.
                    callback(Result.failure(Exception("Invalid email or password")))
                }
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error validating credentials", e)
            callback(Result.failure(Exception("Invalid email or password")))
        }
    }
}

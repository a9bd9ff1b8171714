/*
 * Signs users in and creates accounts through Firebase Authentication, returning outcomes as
 * Result values with short user-facing messages. validateCredentials suspends on the sign-in task.
 * When the error suggests an unreachable or unconfigured service, or matches no known message, it
 * hands off to validateCredentialsFallback, which only checks the input format and always returns
 * a failure. createUser reports through a callback instead of suspending. The lazily created
 * FirebaseAuth instance is shared by every method, so getCurrentUser, isUserAuthenticated and
 * signOut act on the same signed-in user.
 */
package com.brirevik.pdsapp.utils

import android.util.Log
import android.util.Patterns
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.tasks.await
import kotlin.coroutines.cancellation.CancellationException

/**
 * Firebase Authentication Service
 */
object FirebaseAuthService {
    
    private const val TAG = "FirebaseAuthService"
    
    private val auth: FirebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }
    
    /**
     * Validate user credentials - uses Firebase Authentication with fallback
     */
    suspend fun validateCredentials(email: String, password: String): Result<FirebaseUser?> {
        return try {
            Log.d(TAG, "Validating credentials for email: $email")
            
            Log.d(TAG, "Using Firebase Authentication")
            
            // Try Firebase authentication
            try {
                // await() suspends until the task finishes and throws the task's exception on
                // failure, so a rejected sign-in reaches the catch below.
                val result = auth.signInWithEmailAndPassword(email, password).await()
                val user = result.user
                
                if (user != null) {
                    Log.d(TAG, "Firebase authentication successful for user: ${user.email}")
                    Log.d(TAG, "User UID: ${user.uid}")
                    Log.d(TAG, "Email verified: ${user.isEmailVerified}")
                    
                    Result.success(user)
                } else {
                    Log.e(TAG, "Firebase authentication failed - no user returned")
                    // A missing user becomes a failure here directly, skipping the message mapping
                    // and the fallback.
                    Result.failure(Exception("Authentication failed"))
                }
            } catch (firebaseError: Exception) {
                Log.w(TAG, "Firebase authentication failed, trying fallback: ${firebaseError.message}")
                
                // On configuration, network or timeout problems, try fallback
                if (isServiceUnavailable(firebaseError)) {
                    
                    Log.w(TAG, "Firebase configuration issue, using fallback authentication")
                    // The fallback's Result becomes the method's result; for example, an error
                    // containing "network" with well-formed input yields "Authentication service
                    // unavailable".
                    validateCredentialsFallback(email, password)
                } else {
                    // Refusals such as a wrong password go to the outer catch so they get a
                    // readable message there.
                    throw firebaseError
                }
            }
            
        } catch (e: Exception) {
            // A cancelled caller stops here instead of getting a result
            if (e is CancellationException) throw e
            Log.e(TAG, "Authentication error", e)
            
            // Handle Firebase-specific errors with user-friendly messages
            when {
                // Matching is a case-sensitive substring test on the message, and the first
                // matching branch wins. For example, a message containing "wrong-password" becomes
                // "Incorrect password".
                e.message?.contains("invalid-email") == true -> 
                    Result.failure(Exception("Invalid email address"))
                e.message?.contains("user-not-found") == true -> 
                    Result.failure(Exception("No account found with this email"))
                e.message?.contains("wrong-password") == true -> 
                    Result.failure(Exception("Incorrect password"))
                e.message?.contains("user-disabled") == true -> 
                    Result.failure(Exception("This account has been disabled"))
                e.message?.contains("too-many-requests") == true -> 
                    Result.failure(Exception("Too many failed attempts. Please try again later"))
                e.message?.contains("CONFIGURATION_NOT_FOUND") == true -> {
                    Log.w(TAG, "Firebase configuration not found, using fallback")
                    validateCredentialsFallback(email, password)
                }
                else -> {
                    // An unrecognised error also goes to the fallback, which never succeeds, so
                    // the caller still gets a failure: either a format message or the
                    // service-unavailable one.
                    Log.w(TAG, "Firebase authentication failed, trying fallback: ${e.message}")
                    validateCredentialsFallback(email, password)
                }
            }
        }
    }
    
    /**
     * True when an Auth error means the service could not be reached or is not set up
     * (configuration, network or timeout), rather than that it refused the request.
     */
    fun isServiceUnavailable(error: Throwable?): Boolean {
        // A null error or a null message returns false. The tests are case-sensitive, so "network
        // error" matches but "Network error" does not.
        val message = error?.message ?: return false
        return message.contains("CONFIGURATION_NOT_FOUND") || message.contains("network") || message.contains("timeout")
    }
    
    /**
     * Fallback used when Firebase Auth is not available;
     * checks the input format and reports that sign-in could not be completed
     */
    private suspend fun validateCredentialsFallback(email: String, password: String): Result<FirebaseUser?> {
        return try {
            Log.d(TAG, "Using fallback authentication for email: $email")
            
            // Simple validation - in production you should always use Firebase Auth
            if (email.isBlank() || password.isBlank()) {
                return Result.failure(Exception("Email and password are required"))
            }
            
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                return Result.failure(Exception("Invalid email address"))
            }
            
            if (password.length < 6) {
                return Result.failure(Exception("Password must be at least 6 characters"))
            }
            
            // Credentials cannot be verified without Firebase Auth, so sign-in is not granted
            Log.w(TAG, "⚠️ Firebase Authentication not available - sign-in could not be verified for: $email")
            
            Result.failure(Exception("Authentication service unavailable. Please try again later"))
            
        } catch (e: Exception) {
            Log.e(TAG, "Fallback authentication error", e)
            // An exception thrown by the checks themselves is wrapped here with its message
            // instead of escaping to validateCredentials.
            Result.failure(Exception("Authentication failed: ${e.message}"))
        }
    }
    
    /**
     * Get current authenticated user
     */
    fun getCurrentUser(): FirebaseUser? {
        return auth.currentUser
    }
    
    /**
     * Sign out current user
     */
    suspend fun signOut(): Result<Unit> {
        return try {
            // Nothing here actually suspends. After a successful sign-out, getCurrentUser returns
            // null and isUserAuthenticated returns false.
            auth.signOut()
            Log.d(TAG, "User signed out successfully")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "Error signing out", e)
            Result.failure(e)
        }
    }
    
    /**
     * Check if user is currently authenticated
     */
    fun isUserAuthenticated(): Boolean {
        return auth.currentUser != null
    }
    
    /**
     * Create new user with email and password
     */
    fun createUser(email: String, password: String, callback: (Result<FirebaseUser>) -> Unit) {
        try {
            Log.d(TAG, "Creating user account for email: $email")
            Log.d(TAG, "Using Firebase Authentication for user creation")
            
            // The listener runs when the task completes, after createUser has returned, so the
            // callback fires asynchronously through exactly one of its branches.
            auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val user = task.result?.user
                        if (user != null) {
                            Log.d(TAG, "User account created successfully: ${user.email}")
                            Log.d(TAG, "User UID: ${user.uid}")
                            callback(Result.success(user))
                        } else {
                            Log.e(TAG, "User account creation failed - no user returned")
                            callback(Result.failure(Exception("User creation failed")))
                        }
                    } else {
                        val exception = task.exception
                        Log.e(TAG, "User account creation failed: ${exception?.message}")
                        // A generic exception is substituted when the task carries none, so the
                        // failure always has a cause.
                        callback(Result.failure(exception ?: Exception("User creation failed")))
                    }
                }
        } catch (e: Exception) {
            Log.e(TAG, "Error creating user account", e)
            // This catch covers only exceptions thrown while starting the task; failures of the
            // task itself arrive through the listener.
            callback(Result.failure(e))
        }
    }
}

// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), a sign-in service the
// registries here do not serve: accounts kept in memory for the process. Only the members this
// project calls.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    private val passwords = mutableMapOf<String, String>()
    private val users = mutableMapOf<String, FirebaseUser>()

    var currentUser: FirebaseUser? = null
        private set

    /**
     * This stub accepts any email format and any password length and returns a Task that is
     * already finished, unlike Firebase, which rejects malformed emails and passwords shorter than
     * six characters.
     */
    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (email in users) {
            return Tasks.forException(IllegalStateException("The email address is already in use by another account."))
        }
        val user = FirebaseUser(email, "uid${users.size + 1}", false)
        users[email] = user
        passwords[email] = password
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val user = users[email]
            ?: return Tasks.forException(IllegalArgumentException("user-not-found"))
        if (passwords[email] != password) return Tasks.forException(IllegalArgumentException("wrong-password"))
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val email: String?, val uid: String, val isEmailVerified: Boolean)

class AuthResult internal constructor(val user: FirebaseUser?)

// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which the
// registries here do not serve: one in-memory JSON tree per process, holding what was written.
// Only the members this project calls.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonObject

class FirebaseDatabase private constructor() {
    internal val root = JsonObject()
    internal val gson = Gson()

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, path.split("/").filter { it.isNotEmpty() })

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

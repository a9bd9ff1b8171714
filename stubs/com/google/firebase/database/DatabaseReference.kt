// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree.
// setValue stores the object's fields (through Gson) under the path, replacing what was there.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject

class DatabaseReference internal constructor(database: FirebaseDatabase, path: List<String>) : Query(database, path) {

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split("/").filter { it.isNotEmpty() })

    fun setValue(value: Any?): Task<Void> {
        synchronized(database) {
            var node = database.root
            for (name in path.dropLast(1)) {
                node = node.get(name) as? JsonObject ?: JsonObject().also { node.add(name, it) }
            }
            node.add(path.last(), database.gson.toJsonTree(value))
        }
        return Tasks.forResult(null)
    }
}

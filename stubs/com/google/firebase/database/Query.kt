// Stand-in for Firebase Realtime Database's Query: reads a node of the in-memory tree, optionally
// keeping only the children whose field equals a value, and delivers it on the main thread.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonElement
import com.google.gson.JsonObject

open class Query internal constructor(
    internal val database: FirebaseDatabase,
    internal val path: List<String>,
    private val orderKey: String? = null,
    private val equalValue: String? = null
) {
    fun orderByChild(key: String): Query = Query(database, path, key, equalValue)

    fun equalTo(value: String): Query = Query(database, path, orderKey, value)

    fun get(): Task<DataSnapshot> = Tasks.forResult(snapshot())

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = snapshot()
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot) }
    }

    internal fun snapshot(): DataSnapshot = synchronized(database) {
        var node: JsonElement? = database.root
        for (name in path) node = (node as? JsonObject)?.get(name)
        if (orderKey != null && equalValue != null && node is JsonObject) {
            val kept = JsonObject()
            for ((key, child) in node.entrySet()) {
                val field = (child as? JsonObject)?.get(orderKey)
                // Any primitive whose text equals the value matches, so a number or boolean field
                // can equal a string, unlike Firebase, where equalTo(String) matches only string
                // values.
                if (field != null && field.isJsonPrimitive && field.asString == equalValue) kept.add(key, child)
            }
            node = kept
        }
        DataSnapshot(database, path.lastOrNull(), node?.deepCopy())
    }
}

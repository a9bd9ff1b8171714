// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable copy of one node of the
// in-memory tree. A missing node does not exist and gives null values.
package com.google.firebase.database

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class DataSnapshot internal constructor(
    private val database: FirebaseDatabase,
    val key: String?,
    private val node: JsonElement?
) {
    val value: Any?
        get() = node?.let { database.gson.fromJson(it, Any::class.java) }

    val children: Iterable<DataSnapshot>
        get() = (node as? JsonObject)?.entrySet()?.map { DataSnapshot(database, it.key, it.value) } ?: emptyList()

    fun exists(): Boolean = node != null && !node.isJsonNull

    fun child(path: String): DataSnapshot {
        var child = node
        for (name in path.split("/").filter { it.isNotEmpty() }) child = (child as? JsonObject)?.get(name)
        return DataSnapshot(database, path.substringAfterLast("/"), child)
    }

    fun <T> getValue(valueType: Class<T>): T? = if (exists()) database.gson.fromJson(node, valueType) else null
}

// Stand-in for Firebase Realtime Database (not served from Maven Central): one in-process JSON
// tree per app run, with the members the app calls. Values are stored the way Gson writes them.
package com.google.firebase.database

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class FirebaseDatabase private constructor() {
    internal val root = JsonObject()
    internal val listeners = mutableMapOf<ValueEventListener, DatabaseReference>()

    val reference: DatabaseReference get() = DatabaseReference(this, emptyList())

    fun getReference(path: String): DatabaseReference =
        DatabaseReference(this, path.split('/').filter { it.isNotEmpty() })

    internal fun read(path: List<String>): JsonElement? {
        var node: JsonElement? = root
        for (key in path) node = (node as? JsonObject)?.get(key) ?: return null
        return node
    }

    internal fun write(path: List<String>, value: JsonElement?) {
        if (path.isEmpty()) {
            root.entrySet().clear()
            value?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { root.add(it.key, it.value) }
            return
        }
        var node = root
        for (key in path.dropLast(1)) {
            node = node.get(key) as? JsonObject ?: JsonObject().also { node.add(key, it) }
        }
        if (value == null || value.isJsonNull) node.remove(path.last()) else node.add(path.last(), value)
        // Every registered listener is called on each write, whatever its path, whereas Firebase
        // raises events only for locations whose data changed.
        listeners.entries.toList().forEach { (listener, ref) -> listener.onDataChange(ref.snapshot()) }
    }

    companion object {
        private var instance: FirebaseDatabase? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseDatabase = instance ?: FirebaseDatabase().also { instance = it }
    }
}

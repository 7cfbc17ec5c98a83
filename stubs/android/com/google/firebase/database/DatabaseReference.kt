// Stand-in for Firebase Realtime Database: a path into the in-process tree of FirebaseDatabase.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    fun setValue(value: Any?): Task<Void> {
        database.write(path, Gson().toJsonTree(value))
        return Tasks.forResult(null)
    }

    fun updateChildren(update: Map<String, Any?>): Task<Void> {
        // Each child is written separately, so listeners fire once per key, whereas Firebase
        // applies the whole update atomically.
        update.forEach { (name, value) -> child(name).setValue(value) }
        return Tasks.forResult(null)
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        listener.onDataChange(snapshot())
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listeners[listener] = this
        listener.onDataChange(snapshot())
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.listeners.remove(listener)
    }

    internal fun snapshot() = DataSnapshot(key, database.read(path))
}

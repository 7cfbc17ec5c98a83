// Stand-in for Firebase Realtime Database: the listener, error and annotation types the app uses.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

/**
 * Message only, unlike Firebase's coded error.
 */
class DatabaseError(val message: String) {
    fun toException() = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)

/** Names the type of a generic value to read, as a subclass's type argument. */
abstract class GenericTypeIndicator<T>

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER)
annotation class Exclude

@Target(AnnotationTarget.CLASS)
annotation class IgnoreExtraProperties

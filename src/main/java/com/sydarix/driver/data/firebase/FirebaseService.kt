/*
 * Hands out the root reference of the default Firebase Realtime Database.
 */
package com.sydarix.driver.data.firebase

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ktx.database
import com.google.firebase.ktx.Firebase

object FirebaseService {

    /**
     * As a getter, it asks Firebase.database again on each access instead of caching a reference.
     */
    val dbReference: DatabaseReference
        get() = Firebase.database.reference
}

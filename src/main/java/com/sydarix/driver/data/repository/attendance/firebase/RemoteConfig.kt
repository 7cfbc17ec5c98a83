/*
 * Returns the default FirebaseRemoteConfig singleton through one shared access point.
 */
package com.sydarix.driver.data.repository.attendance.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfig {

    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }
}

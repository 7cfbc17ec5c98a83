// Stand-in for Firebase Remote Config (not served from Maven Central): values read from
// stubs/android/remote_config_defaults.properties, the way a fetched template would give them;
// a key with no value reads as Remote Config's own defaults ("", false, 0).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val values = Properties()

    init {
        reset()
    }

    fun getString(key: String): String = values.getProperty(key, "")

    /**
     * Only "true" in any case reads as true; Remote Config also accepts 1, yes and on.
     */
    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    /** In-app defaults: they apply to the keys that the template does not set. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        defaults.forEach { (key, value) -> values.putIfAbsent(key, value.toString()) }
        return Tasks.forResult(null)
    }

    /** Drops the in-app defaults: the template's values alone apply again. */
    fun reset(): Task<Void> {
        values.clear()
        FirebaseRemoteConfig::class.java.getResourceAsStream("/remote_config_defaults.properties")?.use { values.load(it) }
        return Tasks.forResult(null)
    }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }
    }
}

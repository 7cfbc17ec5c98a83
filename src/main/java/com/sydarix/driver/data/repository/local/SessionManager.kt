/*
 * Keeps the signed-in driver and device state in a private SharedPreferences file. The driver is
 * stored as Gson JSON under one key, alongside the current trip, the GPS and location-permission
 * flags, and the OneSignal token. Driver writes also push the user to ZendeskManager and the
 * application's analyticsManager, or clear both when the driver is null. Writers that use commit
 * write synchronously and return whether the write succeeded, while the flag and token writers use
 * apply and return nothing.
 */
package com.sydarix.driver.data.repository.local

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.domain.DriverApplication
import com.sydarix.driver.domain.zendesk.ZendeskManager

class SessionManager(val context: Context) {

    private val TAG = SessionManager::class.java.simpleName
    private val sharedPreferences: SharedPreferences? =
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getAnfitrion(): DriverResponse? {
        // A missing key gives null. Otherwise the stored JSON is parsed with Gson, and a stored
        // text of null parses back to null.
        return if (sharedPreferences?.getString(USER_PREFERENCE, null) != null) {
            val gson = Gson()
            gson.fromJson(
                sharedPreferences.getString(USER_PREFERENCE, ""),
                DriverResponse::class.java
            )
        } else {
            null
        }
    }

    fun getGpsIsEnabled(): Boolean {
        return sharedPreferences?.getBoolean(GPS_STATUS, false) ?: false
    }

    fun getLocationPermissionIsGranted(): Boolean {
        return sharedPreferences?.getBoolean(PERMISSION_GRANTED, false) ?: false
    }

    fun getOneSignalToken(): String {
        return sharedPreferences?.getString(ONE_SIGNAL_TOKEN, "") ?: ""
    }

    fun setTrip(value: String?) {
        sharedPreferences!!.edit().putString(CURRENT_TRIP, value).commit()
    }

    fun getTrip(): String? {
        // Returns "-1" when no trip has been set.
        return sharedPreferences?.getString(CURRENT_TRIP, "-1")
    }

    fun clearDriver() {
        sharedPreferences!!.edit().putString(USER_PREFERENCE, null).commit()
    }

    fun putGpsStatus(enabled: Boolean) {
        sharedPreferences?.edit()?.putBoolean(GPS_STATUS, enabled)?.apply()
    }

    fun putPermissionGranted(granted: Boolean) {
        sharedPreferences?.edit()?.putBoolean(PERMISSION_GRANTED, granted)?.apply()
    }

    fun putOneSignalToken(token: String) {
        sharedPreferences?.edit()?.putString(ONE_SIGNAL_TOKEN, token)?.apply()
    }

    fun putDriver(dataUser: DriverResponse?): Boolean {
        // A null driver clears Zendesk and analytics state before the write. Gson turns null into
        // the text null, so getAnfitrion then returns null.
        if (dataUser == null) {
            ZendeskManager.clear()
            (context.applicationContext as DriverApplication).analyticsManager.clear()
        } else {
            ZendeskManager.setUser(dataUser)
            (context.applicationContext as DriverApplication).analyticsManager.setUser(dataUser)
        }
        return sharedPreferences!!.edit().putString(USER_PREFERENCE, Gson().toJson(dataUser))
            .commit()
    }

    fun updateToken(token: String): Boolean {
        // With no stored driver, anfitrion is null, the token is dropped and the text null is
        // written.
        val anfitrion = getAnfitrion()
        anfitrion?.token = token
        return sharedPreferences!!.edit().putString(USER_PREFERENCE, Gson().toJson(anfitrion)).commit()
    }

    companion object {
        private const val NAME = "SessionPreferenceName"
        private const val USER_PREFERENCE = "USER_PREFERENCE"
        private const val CURRENT_TRIP = "CURRENT_TRIP"
        private const val GPS_STATUS = "GPS_STATUS"
        private const val PERMISSION_GRANTED = "LOCATION_PERMISSION"
        private const val ONE_SIGNAL_TOKEN = "ONE_SIGNAL_TOKEN"
    }
}

/*
 * Stores and reads the logged-in driver's session data: profile, token, GPS and
 * location-permission flags, push token and current trip. Each call opens a SessionManager on the
 * application context. getDriver puts a test user's username and token on the returned driver when
 * a test user is set. deleteDriver clears the push tag, the test user, the driver and the current
 * trip.
 */
package com.sydarix.driver.data.repository.auth

import android.content.Context

import com.onesignal.OneSignal
import com.sydarix.core.utils.test.TestUserManager
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.data.repository.local.SessionManager
import com.sydarix.driver.domain.DriverApplication

class DriverDataSource() {
    /**
     * The context is read once, at construction. The application instance must already exist, or
     * the !! throws.
     */
    private var context: Context = DriverApplication.instance!!

    fun getDriver(): DriverResponse? {
        var driver = SessionManager(context!!).getAnfitrion()
        val test = TestUserManager(DriverApplication.instance!!).getTest()
        if(test!=null){
            driver?.setUsername(test.user)
            driver?.setToken(test.token)
        }
        return driver
    }

    fun putDriver(driver: DriverResponse): Boolean {
        return SessionManager(context!!).putDriver(driver)
    }

    fun updateToken(token: String): Boolean {
        return SessionManager(context!!).updateToken(token)
    }

    fun saveGpsStatus(isEnabled: Boolean) {
        return SessionManager(context!!).putGpsStatus(isEnabled)
    }

    fun saveLocationPermissionStatus(isGranted: Boolean) {
        return SessionManager(context!!).putPermissionGranted(isGranted)
    }

    fun getPermissionIsGranted(): Boolean {
        return SessionManager(context!!).getLocationPermissionIsGranted()
    }

    fun getGpsIsEnabled(): Boolean {
        return SessionManager(context!!).getGpsIsEnabled()
    }

    fun getOneSignalToken(): String? {
        return SessionManager(context!!).getOneSignalToken()
    }

    fun saveOneSignalToken(token: String) {
        return SessionManager(context!!).putOneSignalToken(token)
    }

    fun deleteDriver() {
        // Borrar datos de one signal
        OneSignal.deleteTag("email")
        // Borrar datos de prueba
        TestUserManager(DriverApplication.instance!!).clearTestUser()
        // Borrar datsos del chofer
        val sessionManager = SessionManager(context!!)
        sessionManager.clearDriver()
        // Passing null clears the current trip, which setCurrentTrip stores as the text of the
        // trip id.
        sessionManager.setTrip(null)
    }

    fun setCurrentTrip(trip: Int) {
        // The trip id is stored as a string, so after trip 42 is set, getCurrentTrip returns "42".
        SessionManager(context!!).setTrip(trip.toString())
    }

    fun getCurrentTrip(): String? {
        return SessionManager(context!!).getTrip()
    }
}

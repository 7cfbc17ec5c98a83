/*
 * Stores the chosen navigation app id as an int in a private SharedPreferences file, reached
 * through the DriverApplication instance.
 */
package com.sydarix.driver.data.repository.local

import android.content.Context
import android.content.SharedPreferences

import com.sydarix.driver.domain.DriverApplication

class NavigationDataSource {

    private val TAG = NavigationDataSource::class.java.simpleName
    /**
     * This is null when DriverApplication.getInstance() returns null. In that case
     * getNavigationApp returns null, while the writers throw on the !!.
     */
    private val sharedPreferences: SharedPreferences? = DriverApplication.getInstance()?.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getNavigationApp(): Int? {
        // Returns 0 when no app id has been stored.
        return sharedPreferences?.getInt(NAVIGATION_APP_PREFERENCE, 0)
    }

    fun clearDriver() {
        sharedPreferences!!.edit().putString(NAVIGATION_APP_PREFERENCE, null).commit()
    }

    fun putNavigationApp(idApp: Int): Boolean {
        return sharedPreferences!!.edit().putInt(NAVIGATION_APP_PREFERENCE, idApp).commit()
    }

    companion object {
        private const val NAME = "navigationPreferenceName"
        private const val NAVIGATION_APP_PREFERENCE = "NAVIGATION_APP_PREFERENCE"
    }
}

/*
 * Lazily builds and caches the app-wide AnalyticsManager. provideAnalyticsManager returns the
 * cached instance or creates one. The new instance wraps a one-item list of FirebaseAnalitycs in
 * SydarixAnalitycsManagerImp and is stored in the volatile field, so later reads on any thread see
 * it.
 */
package com.sydarix.driver.di

import com.sydarix.driver.domain.DriverApplication
import com.sydarix.driver.domain.tracking_events.analytics.AnalyticsManager
import com.sydarix.driver.domain.tracking_events.analytics.FirebaseAnalitycs
import com.sydarix.driver.domain.tracking_events.analytics.SydarixAnalitycsManagerImp

object AnalyticsInjector {

    @Volatile
    var analyticsManager:AnalyticsManager? = null

    fun provideAnalyticsManager(): AnalyticsManager {
        return analyticsManager ?: createAnalyticsManager()
    }


    private fun createAnalyticsManager(): AnalyticsManager {
        // Requires DriverApplication.instance to be set already; otherwise !! throws.
        val context = DriverApplication.instance!!
            val list:List<AnalyticsManager> =
                listOf(FirebaseAnalitycs(context))
            val sydarixAnalitycsManager =
                SydarixAnalitycsManagerImp(list)
            analyticsManager = sydarixAnalitycsManager
            return sydarixAnalitycsManager
    }

}

/*
 * Crashlytics implementation of ILogger. It tags crash reports with the driver's id, email and
 * location permission, using placeholders when the driver is null, and records event text as log
 * lines.
 */
package com.sydarix.driver.presentation.driver_utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sydarix.driver.data.model.driver.DriverDeviceInfo

object CrashlyticsLogger : ILogger {

    override fun putUser(deviceInfo: DriverDeviceInfo) {
        FirebaseCrashlytics.getInstance().setUserId(deviceInfo.driver?.id ?: "no_id")
        FirebaseCrashlytics.getInstance().setCustomKey("email", deviceInfo.driver?.email ?: "no_email")
        FirebaseCrashlytics.getInstance().setCustomKey("location_permission", deviceInfo.location_permission)
    }

    override fun putLoggerEvent(action: String?) {
        FirebaseCrashlytics.getInstance().log(action ?: "")
    }
}

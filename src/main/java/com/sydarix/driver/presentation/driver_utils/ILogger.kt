/*
 * Contract for attaching driver details and logging event text, implemented by CrashlyticsLogger.
 */
package com.sydarix.driver.presentation.driver_utils

import com.sydarix.driver.data.model.driver.DriverDeviceInfo

interface ILogger {
    fun putUser(deviceInfo: DriverDeviceInfo)
    fun putLoggerEvent(action: String?)
}

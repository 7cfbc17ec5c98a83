/*
 * Declares the call that sends a DriverDeviceInfo and returns a String result wrapped in
 * SydarixResult.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.driver.DriverDeviceInfo
import io.reactivex.Observable

interface DeviceInfoRepository {

    fun updateDeviceInfo(deviceInfo: DriverDeviceInfo): Observable<SydarixResult<String>>

}

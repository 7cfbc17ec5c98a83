/*
 * Declares the remote call that sends driver device information and emits the server's wrapped
 * OneSignalToken response.
 */
package com.sydarix.driver.data.repository.device.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.auth.OneSignalToken
import com.sydarix.driver.data.model.driver.DriverDeviceInfo
import io.reactivex.Observable

interface DeviceRemoteDataSource {
    fun updateDeviceInfo(deviceInfo: DriverDeviceInfo): Observable<BaseResponse<OneSignalToken>>
}

/*
 * Sends device information to the device API service and routes stream errors through
 * DriverErrorHandling.
 */
package com.sydarix.driver.data.repository.device.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.device.DeviceInfoApiService
import com.sydarix.driver.data.model.auth.OneSignalToken
import com.sydarix.driver.data.model.driver.DriverDeviceInfo
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import io.reactivex.Observable

class DeviceRemoteDataSourceImp(private val deviceInfoApiService: DeviceInfoApiService) :
    DeviceRemoteDataSource {

    override fun updateDeviceInfo(deviceInfo: DriverDeviceInfo): Observable<BaseResponse<OneSignalToken>> {
        // Any upstream error is replaced by the observable that DriverErrorHandling produces for
        // it.
        return deviceInfoApiService.putDeviceInfo(deviceInfo)
            .onErrorResumeNext(DriverErrorHandling())
    }
}

/*
 * Retrofit declaration that posts the driver's device information as the request body and receives
 * a wrapped OneSignalToken through an Observable.
 */
package com.sydarix.driver.data.api.device

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.auth.OneSignalToken
import com.sydarix.driver.data.model.driver.DriverDeviceInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceInfoApiService {

  @POST("/drivers/device/")
  fun putDeviceInfo(@Body deviceInfo: DriverDeviceInfo) : Observable<BaseResponse<OneSignalToken>>

}

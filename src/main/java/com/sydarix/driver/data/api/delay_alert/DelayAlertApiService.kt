/*
 * Retrofit declaration for reporting a trip delay; it posts an AlertDelayRequest body and emits
 * the wrapped DelayAlertResponse through an RxJava Observable.
 */
package com.sydarix.driver.data.api.delay_alert

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.DelayAlertResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface DelayAlertApiService {

    @POST("/fleet/drivers/route/delay/")
    fun sendAlertDelayTrip(@Body params: AlertDelayRequest) :
            Observable<BaseResponse<DelayAlertResponse>>

}

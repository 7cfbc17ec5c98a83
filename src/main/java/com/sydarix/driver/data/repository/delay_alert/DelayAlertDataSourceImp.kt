/*
 * Forwards a delay alert to its API service and routes any stream error through
 * DriverErrorHandling.
 */
package com.sydarix.driver.data.repository.delay_alert

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.delay_alert.DelayAlertApiService
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.DelayAlertResponse
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import io.reactivex.Observable

class DelayAlertDataSourceImp(private val delayAlertApiService: DelayAlertApiService) :
    DelayAlertDataSource {

    override fun sendDelayAlert(params: AlertDelayRequest): Observable<BaseResponse<DelayAlertResponse>> {
        // Errors are not passed on as they are. The observable that DriverErrorHandling supplies
        // for the error takes the place of the failed stream.
        return delayAlertApiService.sendAlertDelayTrip(params)
            .onErrorResumeNext(DriverErrorHandling())
    }
}

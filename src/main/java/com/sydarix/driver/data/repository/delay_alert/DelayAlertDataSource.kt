/*
 * Declares the remote call that posts a delay alert request and emits the server's wrapped
 * delay-alert response.
 */
package com.sydarix.driver.data.repository.delay_alert

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.DelayAlertResponse
import io.reactivex.Observable

interface DelayAlertDataSource {

    fun sendDelayAlert(params: AlertDelayRequest): Observable<BaseResponse<DelayAlertResponse>>

}

package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.DelayAlertResponse
import io.reactivex.Observable

interface DelayAlertRepository {

    /**
     * The delay alert request is sent as given, and the response comes back wrapped in
     * SydarixResult.
     */
    fun sendAlertDelay(params: AlertDelayRequest): Observable<SydarixResult<DelayAlertResponse>>
}

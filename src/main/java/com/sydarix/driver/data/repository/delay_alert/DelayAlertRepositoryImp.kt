/*
 * Turns the data source's wrapped delay-alert response into a SydarixResult, using the first entry
 * of the body's results as the success value.
 */
package com.sydarix.driver.data.repository.delay_alert

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.DelayAlertResponse
import com.sydarix.driver.domain.repository.DelayAlertRepository
import io.reactivex.Observable

class DelayAlertRepositoryImp(val delayAlertDataSource: DelayAlertDataSource) :
    DelayAlertRepository {

    override fun sendAlertDelay(params: AlertDelayRequest): Observable<SydarixResult<DelayAlertResponse>> {

        return delayAlertDataSource.sendDelayAlert(params).map {

            // This branch applies only when an emitted item is itself a Throwable. Errors of the
            // stream itself pass map untouched.
            when (it) {
                is Throwable -> {
                    val error = it.cause
                    SydarixResult.Failure(error!!)
                }

                else -> {
                    // first() throws on an empty results list, and the !! below throws on a
                    // missing body or results. Either exception ends the stream with an error.
                    val response = it.body?.results?.first()
                    SydarixResult.Success(response!!)
                }
            }
        }
    }
}

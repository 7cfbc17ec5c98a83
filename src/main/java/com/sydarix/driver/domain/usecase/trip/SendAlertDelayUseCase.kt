/*
 * Forwards a delay alert request to the delay alert repository and hands back its observable
 * response.
 */
package com.sydarix.driver.domain.usecase.trip

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.DelayAlertResponse
import com.sydarix.driver.domain.repository.DelayAlertRepository

import io.reactivex.Observable

/**
 * Sends a delay alert request and emits the server's response wrapped in SydarixResult.
 */
class SendAlertDelayUseCase(
    private val delayRepository: DelayAlertRepository
) : SydarixUseCase<Observable<SydarixResult<DelayAlertResponse>>, AlertDelayRequest>() {

    override fun execute(params: AlertDelayRequest): Observable<SydarixResult<DelayAlertResponse>> {
        // The request is neither checked nor copied here, so whatever fields the caller set are
        // what the repository receives.
        return delayRepository.sendAlertDelay(params)
    }

}

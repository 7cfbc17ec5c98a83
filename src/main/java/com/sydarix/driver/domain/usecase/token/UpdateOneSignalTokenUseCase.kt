/*
 * Sends a OneSignal token update through the repository and emits the String result it returns.
 */
package com.sydarix.driver.domain.usecase.token

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.repository.OneSignalRepository
import com.sydarix.driver.presentation.model.OneSignalTokenParam

import io.reactivex.Observable

class UpdateOneSignalTokenUseCase(
    private val oneSignalRepository: OneSignalRepository
) : SydarixUseCase<Observable<SydarixResult<String>>, OneSignalTokenParam>() {

    override fun execute(params: OneSignalTokenParam): Observable<SydarixResult<String>> {
        // The params object is passed on without checks here, so an empty or stale token reaches
        // the repository unchanged.
        return oneSignalRepository.updateOneSignalToken(params)
    }

}

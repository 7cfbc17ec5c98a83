/*
 * Declares updating the OneSignal push token from a OneSignalTokenParam, returning a String in
 * SydarixResult, besides URepository's contract.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.repository.URepository
import com.sydarix.driver.presentation.model.OneSignalTokenParam
import io.reactivex.Observable

interface OneSignalRepository : URepository {
    fun updateOneSignalToken(oneSignalTokenParam: OneSignalTokenParam): Observable<SydarixResult<String>>
}

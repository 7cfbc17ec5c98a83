/*
 * Contract for sending a user's OneSignal registration token to the backend and getting the
 * server's wrapped OneSignalToken back as an Observable.
 */
package com.sydarix.driver.data.repository.token.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.auth.OneSignalToken
import com.sydarix.driver.presentation.model.OneSignalTokenParam

import io.reactivex.Observable

interface OneSignalTokenRemoteDataSource {
    fun updateOneSignalToken(
            oneSignalTokenParam: OneSignalTokenParam
    ): Observable<BaseResponse<OneSignalToken>>
}

/*
 * Sends the token upload through putOneSignalToken, keyed by the user id, with the registration
 * token wrapped in a OneSignalToken body.
 */
package com.sydarix.driver.data.repository.token.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.token.OneSignalApiService
import com.sydarix.driver.data.model.auth.OneSignalToken
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import com.sydarix.driver.presentation.model.OneSignalTokenParam

import io.reactivex.Observable

class OneSignalTokenRemoteDataSourceImp(
        val oneSignalApiService: OneSignalApiService
) : OneSignalTokenRemoteDataSource {
    override fun updateOneSignalToken(
            oneSignalTokenParam: OneSignalTokenParam
    ): Observable<BaseResponse<OneSignalToken>> {
        // Both fields must be non-null: the !! checks throw NullPointerException at call time,
        // before any Observable exists, so the caller gets no stream error.
        return oneSignalApiService.putOneSignalToken(
                oneSignalTokenParam.userId!!,
                OneSignalToken(oneSignalTokenParam.registration_token!!)
        ).onErrorResumeNext(DriverErrorHandling())
    }
}

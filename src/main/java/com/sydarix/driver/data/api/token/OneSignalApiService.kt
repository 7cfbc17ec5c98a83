/*
 * Sends the driver's push-notification token to the backend with a PATCH keyed by the user id in
 * the path.
 */
package com.sydarix.driver.data.api.token

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.auth.OneSignalToken

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface OneSignalApiService {

    /**
     * The user id is a String here, unlike the Int ids used by the trip services.
     */
    @PATCH("/fleet/drivers/token/{user_id}/")
    fun putOneSignalToken(
        @Path("user_id") userId: String,
        @Body oneSignalToken: OneSignalToken
    ): Observable<BaseResponse<OneSignalToken>>
}

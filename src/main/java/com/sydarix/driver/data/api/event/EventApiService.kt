/*
 * Retrofit declaration that posts a TripEventParams body to the events endpoint and emits the
 * wrapped TripEventResponse through an RxJava Observable.
 */
package com.sydarix.driver.data.api.event

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.data.model.event.TripEventResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface EventApiService {

    @POST("/v3/events/")
    fun sendTripEvent(@Body event: TripEventParams): Observable<BaseResponse<TripEventResponse>>

}

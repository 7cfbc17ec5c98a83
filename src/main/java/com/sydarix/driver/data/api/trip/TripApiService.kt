/*
 * Reads the driver's next and active trips and posts delay alerts. None of these calls take a
 * driver or trip id as a parameter.
 */
package com.sydarix.driver.data.api.trip

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.TripResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TripApiService {

    /**
     * Obtiene el siguiente viaje del conductor.
     */
    @GET("/fleet/drivers/route/next/")
    fun getNextTrip(): Observable<BaseResponse<TripResponse>>

    /**
     * Obtiene el viaje activo del conductor.
     */
    @GET("/fleet/drivers/route/active/")
    fun getActiveTrip(): Observable<BaseResponse<TripResponse>>

    @POST ("/fleet/drivers/route/delay/")
    /**
     * The alert is posted as an AlertDelayRequest body, and the reply is parsed as a TripResponse,
     * the same type the two reads return.
     */
    fun sendAlertDelayTrip(
        @Body params: AlertDelayRequest,
    ): Observable<BaseResponse<TripResponse>>

}

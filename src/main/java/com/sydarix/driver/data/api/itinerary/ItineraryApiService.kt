/*
 * Retrofit declaration that fetches the schedule for one day; the given string is sent as the date
 * query parameter, and the call returns a wrapped TripResponse.
 */
package com.sydarix.driver.data.api.itinerary

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.TripResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ItineraryApiService {

    @GET("/fleet/drivers/schedule/")
    fun getIntineraryByDay(@Query("date") date : String) :
            Observable<BaseResponse<TripResponse>>
}

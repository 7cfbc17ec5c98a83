/*
 * Reads station events for a trip from one endpoint, either filtered to a single station or for
 * all stations.
 */
package com.sydarix.driver.data.api.station

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.TripStationResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StationApiService {

    /**
     * The station query parameter narrows the events to one station id.
     */
    @GET("/fleet/trips/{trip_id}/stations/events/")
    fun getStation(
        @Path("trip_id") tripId: Int,
        @Query("station") idStation: Int,
    ): Observable<BaseResponse<TripStationResponse>>

    /**
     * Same path without the station filter, parsed into the same TripStationResponse.
     */
    @GET("/fleet/trips/{trip_id}/stations/events/")
    fun getStationsTrip(
        @Path("trip_id") tripId: Int
    ): Observable<BaseResponse<TripStationResponse>>

}

/*
 * Remote source for a trip's stations: all of them by trip id, or one by trip and station id, both
 * as BaseResponse Observables.
 */
package com.sydarix.driver.data.repository.station.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.TripStationResponse
import io.reactivex.Observable

interface StationRemoteDataSource {

    fun getStationsTrip(idTrip: Int): Observable<BaseResponse<TripStationResponse>>

    fun getStation(idTrip: Int, idStation: Int): Observable<BaseResponse<TripStationResponse>>
}

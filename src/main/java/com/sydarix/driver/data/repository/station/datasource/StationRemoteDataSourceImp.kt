/*
 * Fetches stations through StationApiService and attaches DriverErrorHandling via
 * onErrorResumeNext to each call, so an upstream error is handed to it and the stream continues
 * with whatever it supplies instead of failing directly.
 */
package com.sydarix.driver.data.repository.station.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.station.StationApiService
import com.sydarix.driver.data.model.route.TripStationResponse
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import io.reactivex.Observable

class StationRemoteDataSourceImp(private val stationApiService: StationApiService) :
    StationRemoteDataSource {

    /**
     * Both calls pass the ids through unchanged to the API.
     */
    override fun getStationsTrip(idTrip: Int): Observable<BaseResponse<TripStationResponse>> {
        return stationApiService.getStationsTrip(idTrip)
                .onErrorResumeNext(DriverErrorHandling())
    }

    override fun getStation(
        idTrip: Int,
        idStation: Int
    ): Observable<BaseResponse<TripStationResponse>> {
        return stationApiService.getStation(idTrip, idStation)
            .onErrorResumeNext(DriverErrorHandling())
    }

}

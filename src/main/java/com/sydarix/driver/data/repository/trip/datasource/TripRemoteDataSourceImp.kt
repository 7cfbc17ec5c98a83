/*
 * Remote trip source that passes each request straight to TripApiService and attaches
 * DriverErrorHandling to every resulting stream. TripRepositoryImp therefore receives streams
 * whose errors have already gone through that handler.
 */
package com.sydarix.driver.data.repository.trip.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.trip.TripApiService
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.TripResponse
import com.sydarix.driver.data.repository.trips.datasource.TripRemoteDataSource
import com.sydarix.driver.domain.entity.error.DriverErrorHandling

import io.reactivex.Observable

class TripRemoteDataSourceImp(
    private val tripApiService: TripApiService
) : TripRemoteDataSource {
    /**
     * The request object is passed through unchanged; nothing is checked here.
     */
    override fun sendDelayAlert(params: AlertDelayRequest): Observable<BaseResponse<TripResponse>> {
        return tripApiService.sendAlertDelayTrip(
            params
        ).onErrorResumeNext(DriverErrorHandling())
    }

    /**
     * Neither this call nor getNextTrip takes arguments, so which trip comes back is decided by
     * the server.
     */
    override fun getActiveTrip(): Observable<BaseResponse<TripResponse>> {
        return tripApiService.getActiveTrip()
            .onErrorResumeNext(DriverErrorHandling())
    }

    override fun getNextTrip(): Observable<BaseResponse<TripResponse>> {
        return tripApiService.getNextTrip().onErrorResumeNext(DriverErrorHandling())
    }
}

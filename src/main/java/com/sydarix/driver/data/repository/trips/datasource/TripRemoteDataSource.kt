/*
 * Declares the three remote trip calls. Each returns an Observable of BaseResponse<TripResponse>,
 * which TripRepositoryImp later unwraps into a domain Trip.
 */
package com.sydarix.driver.data.repository.trips.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.route.TripResponse

import io.reactivex.Observable

interface TripRemoteDataSource {
    fun sendDelayAlert(params: AlertDelayRequest): Observable<BaseResponse<TripResponse>>
    fun getActiveTrip(): Observable<BaseResponse<TripResponse>>
    fun getNextTrip(): Observable<BaseResponse<TripResponse>>
}

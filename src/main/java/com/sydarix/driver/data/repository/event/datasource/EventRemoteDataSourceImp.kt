/*
 * Sends a trip event through EventApiService. If that stream errors, it continues with whatever
 * observable DriverErrorHandling builds for the error instead of ending with the error.
 */
package com.sydarix.driver.data.repository.event.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.event.EventApiService
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.data.model.event.TripEventResponse
import com.sydarix.driver.data.repository.events.datasource.EventRemoteDataSource
import com.sydarix.driver.domain.entity.error.DriverErrorHandling

import io.reactivex.Observable

class EventRemoteDataSourceImp(private val eventApiService: EventApiService) :
    EventRemoteDataSource {
    override fun sendEvent(event: TripEventParams): Observable<BaseResponse<TripEventResponse>> {
        // onErrorResumeNext swaps a failed upstream for the observable that DriverErrorHandling
        // returns for that error.
        return eventApiService.sendTripEvent(event).onErrorResumeNext(DriverErrorHandling())
    }
}

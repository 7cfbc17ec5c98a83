/*
 * Implements the itinerary data source by calling the API service for a day's trips.
 */
package com.sydarix.driver.data.repository.itinerary.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.itinerary.ItineraryApiService
import com.sydarix.driver.data.model.route.TripResponse
import com.sydarix.driver.domain.entity.error.DriverErrorHandling

import io.reactivex.Observable

class ItineraryRemoteDataSourceImp(
    private val itineraryApiService: ItineraryApiService
) : ItineraryRemoteDataSource {

    override fun getItineraryByDate(date: String): Observable<BaseResponse<TripResponse>> {
        // Errors from the API stream are handed to DriverErrorHandling, which supplies what the
        // Observable emits instead of ending with the error.
        return itineraryApiService.getIntineraryByDay(date).onErrorResumeNext(
            DriverErrorHandling())
    }
}

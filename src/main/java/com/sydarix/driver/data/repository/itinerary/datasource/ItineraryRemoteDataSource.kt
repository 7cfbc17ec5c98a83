/*
 * Declares the remote call that returns one date's trip responses as an Observable stream.
 */
package com.sydarix.driver.data.repository.itinerary.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.TripResponse

import io.reactivex.Observable

interface ItineraryRemoteDataSource {

    fun getItineraryByDate(date: String): Observable<BaseResponse<TripResponse>>
}

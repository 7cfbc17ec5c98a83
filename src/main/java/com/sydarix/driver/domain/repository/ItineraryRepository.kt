/*
 * Declares loading a list of Trip for a date passed as a String.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.domain.entity.trip.Trip
import io.reactivex.Observable

interface ItineraryRepository {

    fun getItineraryByDate(date: String): Observable<SydarixResult<List<Trip>>>
}

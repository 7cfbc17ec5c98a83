/*
 * Declares trip calls besides URepository: the active and next trip, either of which may be null
 * inside the result, and sending a delay alert that returns a Trip.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.repository.URepository
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.domain.entity.trip.Trip
import io.reactivex.Observable

interface TripRepository : URepository {
    fun getActiveTrip(): Observable<SydarixResult<Trip?>>
    fun getNextTrip(): Observable<SydarixResult<Trip?>>
    fun sendAlertDelay(params: AlertDelayRequest): Observable<SydarixResult<Trip>>
}

/*
 * Declares station lookups: one TripStation chosen by TripStationParams, or every station of a
 * trip by its id, each wrapped in SydarixResult.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.presentation.model.TripStationParams
import io.reactivex.Observable

interface StationRepository {
    fun getStation(tripStationParams: TripStationParams): Observable<SydarixResult<TripStation>>
    fun getStationsTrip(idTrip: Int): Observable<SydarixResult<List<TripStation>>>
}

package com.sydarix.driver.data.repository.reservations.datasource

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.counter.StationCounterDto
import com.sydarix.driver.data.model.counter.UserCounterDto
import io.reactivex.Observable

/**
 * Per-station passenger counts for a trip.
 */
interface UsersCounterDataSource {

    fun loadStationCounter(tripId: Int): Observable<List<StationCounterDto>>

    /**
     * Only this call wraps its result in SydarixResult; the other two emit raw DTOs.
     */
    fun loadUsersForStation(tripId: Int, stationId: Int, usersQr: Int): Observable<SydarixResult<UserCounterDto>>

    fun registerUsers(
        tripId: Int,
        stationId: Int,
        params: UserCounterDto
    ): Observable<UserCounterDto>
}

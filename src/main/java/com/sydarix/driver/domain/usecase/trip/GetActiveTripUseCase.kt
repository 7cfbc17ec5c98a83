/*
 * Fetches the active trip with no parameters; the Trip inside a Success may be null, which callers
 * must handle.
 */
package com.sydarix.driver.domain.usecase.trip

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.repository.TripRepository

import io.reactivex.Observable

class GetActiveTripUseCase(
    private val tripRepository: TripRepository
) : SydarixSingleUseCase<Observable<SydarixResult<Trip?>>>() {

    override fun execute(): Observable<SydarixResult<Trip?>> {
        // Returned as is, with no scheduler added.
        return tripRepository.getActiveTrip()
    }

}

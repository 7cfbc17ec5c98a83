/*
 * Exposes the last location with no input, returning the location repository's observable
 * unchanged.
 */
package com.sydarix.driver.domain.usecase.location

import android.location.Location
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.driver.domain.repository.EventRepository
import com.sydarix.driver.domain.repository.LocationRepository
import io.reactivex.Observable

class GetLastLocationUseCase constructor(
    private val locationRepository: LocationRepository,
    private val eventRepository: EventRepository,
) : SydarixSingleUseCase<Observable<SydarixResult<Location>>>() {
    /**
     * SendTripEventUseCase makes the same call before it sends an event, but here the result goes
     * straight to the caller.
     */
    override fun execute(): Observable<SydarixResult<Location>> {
        return locationRepository.getLastLocation()
    }
}

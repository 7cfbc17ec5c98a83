/*
 * Sends a trip event carrying the last known coordinates. execute first asks the location
 * repository for the last location, then flat-maps each result into the event repository's send
 * call. That inner send is subscribed on the RxJava IO scheduler. getLastLocation exposes the same
 * location stream without sending anything.
 */
package com.sydarix.driver.domain.usecase.event

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.domain.entity.trip.TripEvent
import com.sydarix.driver.domain.repository.EventRepository
import com.sydarix.driver.domain.repository.LocationRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SendTripEventUseCase constructor(
    private val eventRepository: EventRepository,
    private val locationRepository: LocationRepository,
) : SydarixUseCase<Observable<SydarixResult<TripEvent>>, TripEventParams>() {

    override fun execute(params: TripEventParams): Observable<SydarixResult<TripEvent>> {
        return locationRepository.getLastLocation().flatMap { locationResult ->
            when (locationResult) {
                is SydarixResult.Success -> {
                    // Writes the coordinates into the caller's own params object, so the caller
                    // also sees them after execute.
                    params.location.apply {
                        latitude = locationResult.value.latitude
                        longitude = locationResult.value.longitude
                    }
                    eventRepository.sendEvent(params)
                }
                is SydarixResult.Failure -> {
                    // A failed location lookup does not stop the event; it is sent with whatever
                    // location params already held.
                    eventRepository.sendEvent(params)
                }
            }.subscribeOn(Schedulers.io())
        }
    }

    fun getLastLocation(): Observable<SydarixResult<android.location.Location>> {
        return locationRepository.getLastLocation()
    }
}

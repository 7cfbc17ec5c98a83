/*
 * Converts a trip-event API response into the domain TripEvent.
 */
package com.sydarix.driver.data.repository.events.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.event.TripEventResponse
import com.sydarix.driver.domain.entity.trip.TripEvent

class EventMapper : IMapper<TripEventResponse, TripEvent>() {

    override fun map(input: TripEventResponse): TripEvent {
        // Arguments are positional, so their order must match TripEvent's constructor. A null
        // stopId defaults to 0 and a null created defaults to an empty string.
        return TripEvent(
            input.id,
            input.event,
            input.producer,
            input.tripId,
            input.stopId ?: 0,
            input.created ?: ""
        )
    }
}

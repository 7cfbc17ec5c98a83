/*
 * Builds a TripStation from a TripStationResponse. id, order and route_event must be present or !!
 * throws NullPointerException; other fields fall back to defaults, e.g. a null name becomes "" and
 * a null latitude or users becomes 0.0 or 0.
 */
package com.sydarix.driver.data.repository.station.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.route.TripStationResponse
import com.sydarix.driver.domain.entity.trip.TripStation

class StationMapper : IMapper<TripStationResponse, TripStation>() {
    override fun map(input: TripStationResponse): TripStation {
        return TripStation(
            id = input.id!!,
            order = input.order!!,
            type = input.type ?: "",
            name = input.name ?: "",
            address = input.address ?: "",
            departure_time = input.departure_time ?: "",
            image = input.image ?: "",
            users = input.users ?: 0,
            latitude = input.latitude ?: 0.0,
            longitude = input.longitude ?: 0.0,
            route_event = input.route_event!!
        )
    }
}

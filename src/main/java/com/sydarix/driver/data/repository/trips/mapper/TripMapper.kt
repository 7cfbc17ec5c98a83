/*
 * Converts an API TripResponse into the domain Trip, copying most fields one to one.
 */
package com.sydarix.driver.data.repository.trips.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.route.TripResponse
import com.sydarix.driver.domain.entity.trip.Trip

class TripMapper : IMapper<TripResponse, Trip>() {
    override fun map(input: TripResponse): Trip {
        // Example: a companies list with one entry gives true, while null or empty gives false. A
        // null list is then replaced with an empty ArrayList, so Trip never receives null
        // companies.
        val hasMultipleDestinations = !input.companies.isNullOrEmpty()
        return Trip(
            id = input.id,
            van = input.van!!,
            origin = input.origin,
            destination = input.destination,
            line_id = input.line_id,
            users = input.users,
            toll_road = input.toll_road,
            arrival_time = input.arrival_time,
            departure_time = input.departure_time,
            in_progress = input.in_progress,
            is_completed = input.is_completed,
            is_cancelled = input.is_cancelled,
            companies = input.companies ?: ArrayList(),
            is_company = hasMultipleDestinations,
            is_b2b = input.isDinamic
        )
    }
}

package com.sydarix.driver.data.repository.trips.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.route.TripResponse
import com.sydarix.driver.domain.entity.trip.Trip

class TripMapper : IMapper<TripResponse, Trip>() {
    override fun map(input: TripResponse): Trip {
        // True when the companies list has at least one entry; null and empty both give false.
        val hasMultipleDestinations = !input.companies.isNullOrEmpty()
        return Trip(
            id = input.id,
            van = input.van!!,
            origin = input.origin,
            destination = input.destination,
            lineId = input.line_id,
            users = input.users,
            toll_road = input.toll_road,
            arrivalTime = input.arrival_time,
            departureTime = input.departure_time,
            inProgress = input.in_progress,
            isCompleted = input.is_completed,
            isCancelled = input.is_cancelled,
            companies = input.companies ?: ArrayList(),
            hasMultipleDestinations = hasMultipleDestinations,
            isDinamic = input.isDinamic
        )
    }
}

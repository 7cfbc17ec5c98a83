/*
 * Converts a completed-trips API response into the domain CompletedTrips entity by passing its
 * trips value through unchanged.
 */
package com.sydarix.driver.data.repository.driver.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.driver.CompletedTripsResponse
import com.sydarix.driver.domain.entity.driver.CompletedTrips

class CompletedTripsMapper : IMapper<CompletedTripsResponse, CompletedTrips?>() {
    /**
     * Returns a non-null CompletedTrips even though the mapper's declared output is nullable,
     * which Kotlin allows for an override.
     */
    override fun map(input: CompletedTripsResponse): CompletedTrips {
        return CompletedTrips(input.trips)
    }
}

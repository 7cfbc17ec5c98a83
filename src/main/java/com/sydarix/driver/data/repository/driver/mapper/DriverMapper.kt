/*
 * Builds a domain Driver from a DriverResponse by copying the top-level fields one to one, while
 * taking the completed and cancelled trip counts from the nested driver object.
 */
package com.sydarix.driver.data.repository.driver.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.domain.entity.driver.Driver

class DriverMapper : IMapper<DriverResponse, Driver?>() {
    override fun map(input: DriverResponse): Driver {
        // When input.driver is null, both completedTrips and canceledTrips become null, and any
        // null in the other response fields passes through unchanged.
        return Driver(
            id = input.id,
            email = input.email,
            last_name = input.last_name,
            username = input.username,
            birthday = input.birthday,
            gender = input.gender,
            picture = input.picture,
            first_name = input.first_name,
            completedTrips = input.driver?.completed_trips,
            canceledTrips = input.driver?.cancelled_trips,
            token = input.token,
            score = input.score,
            trips = input.trips,
            seniority = input.seniority
        )
    }
}

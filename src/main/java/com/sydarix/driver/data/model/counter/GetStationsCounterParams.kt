/*
 * Groups a trip id with that trip's list of stations as one parameter object.
 */
package com.sydarix.driver.data.model.counter

import com.sydarix.driver.domain.entity.trip.TripStation

data class GetStationsCounterParams(
        var stations: List<TripStation>,
        var tripId: Int
)

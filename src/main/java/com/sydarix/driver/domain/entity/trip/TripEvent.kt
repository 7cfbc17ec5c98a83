/*
 * Records one trip event with its producer, trip, stop and creation time.
 */
package com.sydarix.driver.domain.entity.trip

data class TripEvent(
    var id: Int,
    var event: String,
    var producer: String,
    var tripId: Int,
    var stopId: Int,
    var created: String
)

/*
 * Selects rack reservations for one trip, keyed by route, van and trip.
 */
package com.sydarix.driver.domain.entity.racks

data class GetRacksReservationsParams(
    var routeId: Int,
    var van: String,
    var tripId: Int
)

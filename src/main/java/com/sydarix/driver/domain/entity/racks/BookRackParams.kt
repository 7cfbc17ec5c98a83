/*
 * Holds the route, van, trip and reservation ids for booking a rack.
 */
package com.sydarix.driver.domain.entity.racks

data class BookRackParams(
    var routeId: Int,
    var vanId: Int,
    var tripId: Int,
    var reservationId: Int
)

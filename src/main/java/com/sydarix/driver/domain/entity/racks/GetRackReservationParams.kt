/*
 * Identifies one rack reservation by route, van name, trip and reservation id.
 */
package com.sydarix.driver.domain.entity.racks

data class GetRackReservationParams(
    var routeId: Int,
    var van: String,
    var tripId: Int,
    var reservationId: Int
)

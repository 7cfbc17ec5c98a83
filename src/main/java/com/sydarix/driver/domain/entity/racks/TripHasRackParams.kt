/*
 * Bundles a route id, trip id and van name into one value.
 */
package com.sydarix.driver.domain.entity.racks

data class TripHasRackParams(
    var routeId: Int,
    var tripId: Int,
    var van: String
)

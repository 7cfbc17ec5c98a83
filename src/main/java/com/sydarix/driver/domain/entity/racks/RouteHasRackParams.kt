/*
 * Pairs a route id with a van given as text, not number.
 */
package com.sydarix.driver.domain.entity.racks

data class RouteHasRackParams(
    var routeId: Int,
    var vanId: String
)

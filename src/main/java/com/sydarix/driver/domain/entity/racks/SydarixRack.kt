/*
 * Pairs a trip id with a count of racks for that trip.
 */
package com.sydarix.driver.domain.entity.racks

data class SydarixRack(
    var tripId: Int,
    var racks: Int
)

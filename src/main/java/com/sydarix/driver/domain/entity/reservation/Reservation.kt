/*
 * Holds one client's seat booking between two route locations, with its cost and confirmation
 * state.
 */
package com.sydarix.driver.domain.entity.reservation

import com.sydarix.core.entity.location.RouteLocation
import com.sydarix.core.entity.users.SydarixClient

/**
 * Only hasRack has a default, false.
 */
data class Reservation(
    var id:Int,
    var client: SydarixClient,
    var cost: Float,
    var seats: Int,
    var is_confirmed :Boolean,
    var is_new_client:Boolean,
    var pickup: RouteLocation,
    var dropoff:RouteLocation,
    var hasRack:Boolean=false
)

/*
 * Gson model of a reservation reply; nested client, pickup and dropoff JSON objects become the
 * core entities SydarixClient and RouteLocation.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName
import com.sydarix.core.entity.location.RouteLocation
import com.sydarix.core.entity.users.SydarixClient

/**
 * A plain class, not a data class, so it has no generated equals, hashCode or copy.
 */
class ReservationResponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("client")
    var client: SydarixClient,
    @SerializedName("cost")
    var cost: Float,
    @SerializedName("seats")
    var seats: Int,
    @SerializedName("is_confirmed")
    var is_confirmed: Boolean,
    @SerializedName("is_new_client")
    var is_new_client: Boolean,
    @SerializedName("pickup")
    var pickup: RouteLocation,
    @SerializedName("dropoff")
    var dropoff: RouteLocation
)

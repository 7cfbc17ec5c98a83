/*
 * Gson model of a reservation: location, cost, seat count, confirmation flag and client id.
 */
package com.sydarix.driver.data.model.user

import com.google.gson.annotations.SerializedName

data class UserReservationResponse(
        @SerializedName("latitude")
        var latitude: Float,
        @SerializedName("longitude")
        var longitude: Float,
        @SerializedName("cost")
        var cost: Int,
        @SerializedName("client_id")
        var client_id: Int,
        @SerializedName("is_confirmed")
        var is_confirmed: Boolean,
        @SerializedName("seats")
        var seats: Int,
        @SerializedName("id")
        var id: Int
)

/*
 * Request body for creating a reservation for a client on a trip at a pickup point, with position,
 * QR code and company; Gson writes each camelCase property under its snake_case key.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

data class CreateReservationParams(
    @SerializedName("client_id")
    var clientId: Int,
    @SerializedName("trip_id")
    var tripId: Int,
    @SerializedName("seats")
    var seats:Int,
    @SerializedName("pickup_id")
    var pickupId: Int,
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("longitude")
    var longitude: Double,
    @SerializedName("qrcode")
    var qrCode: String,
    @SerializedName("is_confirmed")
    var isConfirmed: Boolean,
    @SerializedName("company_id")
    var companyId: Int
)

/*
 * One station of a trip as the JSON gives it: identity, order, type, address, departure time,
 * image, a user count, coordinates and its route events. Every field is nullable, so absent keys
 * read as null.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

class TripStationResponse(
    @SerializedName("id") var id: Int?,
    @SerializedName("order") var order: Int?,
    @SerializedName("type") var type: String?,
    @SerializedName("name") var name: String?,
    @SerializedName("address") var address: String?,
    @SerializedName("departure_time") var departure_time: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("users") var users: Int?,
    @SerializedName("latitude") var latitude: Double?,
    @SerializedName("longitude") var longitude: Double?,
    @SerializedName("route_event") var route_event: List<StationEvent>?
)

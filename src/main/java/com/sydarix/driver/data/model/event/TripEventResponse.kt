/*
 * Gson-mapped reply that describes one recorded trip event, with its own id, the route under
 * route_id and an optional stop.
 */
package com.sydarix.driver.data.model.event

import com.google.gson.annotations.SerializedName

/**
 * The stopId and created fields may come back null, so readers must handle a missing stop or
 * timestamp.
 */
data class TripEventResponse(
        @SerializedName("id")
        var id: Int,

        @SerializedName("event")
        var event: String,

        @SerializedName("producer")
        var producer: String,

        @SerializedName("route_id")
        var tripId: Int,

        @SerializedName("stop_id")
        var stopId: Int?,

        @SerializedName("created")
        var created: String?

)

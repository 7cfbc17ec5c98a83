/*
 * Gson-mapped body that reports an event for a route and whether the route is inside a geofence,
 * with an optional stop.
 */
package com.sydarix.driver.data.model.event

import com.google.gson.annotations.SerializedName

/**
 * The tripId property is written under the JSON key route_id, and stopId defaults to null when the
 * caller omits it.
 */
class GeofenceEventParams(
        @SerializedName("event")
        var event: String,

        @SerializedName("is_in_geofence")
        var isInGeofence: Boolean,

        @SerializedName("route_id")
        var tripId: Int,

        @SerializedName("stop_id")
        var stopId: Int? = null
)

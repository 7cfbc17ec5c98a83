/*
 * Properties of a trip event as Gson reads them; station_id is nullable, so an event without a
 * station carries null there.
 */
package com.sydarix.core.entity.location.geojson

import com.google.gson.annotations.SerializedName

class PropertiesTripEvent (
        @SerializedName("event_type") var event_type: String,
        @SerializedName("station_id") var station_id: Int?,
        @SerializedName("trip_id") var trip_id: Int
)

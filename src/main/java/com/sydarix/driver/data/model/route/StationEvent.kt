/*
 * Gson model of a station event; creation time and coordinates are kept as strings rather than
 * parsed.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

class StationEvent(
    @SerializedName("event")
    var event: String,
    @SerializedName("created")
    var created: String,
    @SerializedName("longitude")
    var longitude: String,
    @SerializedName("latitude")
    var latitude: String
)

/*
 * Gson maps the JSON key trips into a Float, so fractional values are accepted.
 */
package com.sydarix.driver.data.model.driver

import com.google.gson.annotations.SerializedName

data class CompletedTripsResponse (
    @SerializedName("trips")
    var trips : Float
)

/*
 * A latitude and longitude pair that Gson maps to and from JSON.
 */
package com.sydarix.driver.data.model.event

import com.google.gson.annotations.SerializedName

class Location(
        @SerializedName("latitude") var latitude: Double,
        @SerializedName("longitude") var longitude: Double)

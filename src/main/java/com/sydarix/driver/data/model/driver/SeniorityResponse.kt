/*
 * Holds a Float years value and the created string, both read from same-named JSON keys.
 */
package com.sydarix.driver.data.model.driver

import com.google.gson.annotations.SerializedName

data class SeniorityResponse (
    @SerializedName("years")
    var years : Float,

    @SerializedName("created")
    var created : String
)

/*
 * Reads the JSON key ranking into a non-null Float score.
 */
package com.sydarix.driver.data.model.driver

import com.google.gson.annotations.SerializedName

data class RankingResponse (
    @SerializedName("ranking")
    var ranking : Float
)

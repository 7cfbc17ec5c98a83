/*
 * Gson-mapped incident option with an id, an optional subtitle and description, and an integer
 * cost.
 */
package com.sydarix.driver.data.model.incident

import com.google.gson.annotations.SerializedName

/**
 * The subtitile property is filled from the JSON key subtitle.
 */
data class OptionResponse(
    @SerializedName("id")
    var id: Int,

    @SerializedName("subtitle")
    var subtitile: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("cost")
    var cost: Int


)

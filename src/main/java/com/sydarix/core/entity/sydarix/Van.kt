/*
 * Describes a van as the API sends it, with Gson binding each property to the JSON key of the same
 * name. Every property is mutable and declared non-null, so code reading a Van can treat each
 * field as present.
 */
package com.sydarix.core.entity.sydarix

import com.google.gson.annotations.SerializedName

class Van (
        @SerializedName("id") var id: Int,
        @SerializedName("serial_number") var serial_number: String,
        @SerializedName("is_active") var is_active: Boolean,
        @SerializedName("make") var make: String,
        @SerializedName("is_removed") var is_removed: Boolean,
        @SerializedName("completed_trips") var completed_trips: Int,
        @SerializedName("short_name") var short_name: String,
        @SerializedName("plate") var plate: String,
        @SerializedName("name") var name: String,
        @SerializedName("model") var model: String,
        @SerializedName("insurance_policy") var insurance_policy: String,
        @SerializedName("brand") var brand: String)

/*
 * Holds one trip as Gson deserializes it, with each JSON key mapped onto a property by
 * @SerializedName. The van and companies may be null, and the arrival and departure times stay
 * unparsed strings.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName
import com.sydarix.core.entity.location.RouteLocation
import com.sydarix.core.entity.sydarix.Van

/**
 * The JSON key is_dynamic fills isDinamic. The status flags in_progress, is_completed and
 * is_cancelled are separate booleans, not one combined state.
 */
class TripResponse(
    @SerializedName("id") var id: Int,
    @SerializedName("van") var van: Van?,
    @SerializedName("origin") var origin: RouteLocation,
    @SerializedName("destination") var destination: RouteLocation,
    @SerializedName("line_id") var line_id: Int,
    @SerializedName("users") var users: Int,
    @SerializedName("toll_road") var toll_road: Boolean,
    @SerializedName("arrival_time") var arrival_time: String,
    @SerializedName("departure_time") var departure_time: String,
    @SerializedName("in_progress") var in_progress: Boolean,
    @SerializedName("is_completed") var is_completed: Boolean,
    @SerializedName("is_cancelled") var is_cancelled: Boolean,
    @SerializedName("companies") var companies: List<CompanyResponse>?,
    @SerializedName("is_dynamic") var isDinamic: Boolean
)

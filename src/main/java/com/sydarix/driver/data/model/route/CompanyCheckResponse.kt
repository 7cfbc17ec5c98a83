/*
 * Gson reply pairing a company with a route and their reservation count; annotations match the
 * JSON keys.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

data class CompanyCheckResponse(
    @SerializedName("company_id")
    var company_id: Int,
    @SerializedName("route_id")
    var route_id: Int,
    @SerializedName("num_reservations")
    var num_reservations: Int)

/*
 * A named stop of a route, with its address and its place in the route's order, mapped by Gson.
 */
package com.sydarix.core.entity.location

import com.google.gson.annotations.SerializedName

class RouteLocation(
        @SerializedName("id") var id: Int,
        @SerializedName("name") var name: String?,
        @SerializedName("address") var address: String?,
        @SerializedName("order") var order: Int)

/*
 * Gson-mapped page of results with pagination links and a total count.
 */
package com.sydarix.core.entity.api

import com.google.gson.annotations.SerializedName

class Body<out T>(
    @SerializedName("results")
    val results: List<T>?,
    @SerializedName("links")
    val links: Links?,
    @SerializedName("count")
    val count: Int = 0
)

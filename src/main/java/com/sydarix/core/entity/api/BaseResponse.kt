/*
 * Gson envelope for API replies; isSuccessful is true only when the body has at least one result.
 */
package com.sydarix.core.entity.api

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("errors")
    val errors: List<ErrorApiSydarix>,
    @SerializedName("body")
    val body: Body<T>? = null
) {

    val results: List<T>? get() = body?.results
    val isSuccessful get() = body?.results?.isNotEmpty() == true

}

/*
 * Gson-mapped API error with its message, the field and app concerned, and a numeric code.
 */
package com.sydarix.core.entity.api

import com.google.gson.annotations.SerializedName

data class ErrorApiSydarix(
    @SerializedName("message")
    val message: String,
    @SerializedName("field")
    val field: String,
    @SerializedName("app")
    val app: String,
    @SerializedName("code")
    val code: Int
)

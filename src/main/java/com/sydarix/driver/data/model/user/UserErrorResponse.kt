/*
 * Gson model of an error body: a status code and a list of per-field errors.
 */
package com.sydarix.driver.data.model.user

import com.google.gson.annotations.SerializedName

data class UserErrorResponse (
        @SerializedName("errors")
        var errors: List<UserError>,
        @SerializedName("status_code")
        var status_code: Int
){
    data class UserError(
            @SerializedName("field")
            var field: String,
            @SerializedName("message")
            var message: String,
            @SerializedName("code")
            var code: Any
    )
}

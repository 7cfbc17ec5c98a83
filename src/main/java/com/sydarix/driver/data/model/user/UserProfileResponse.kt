/*
 * Gson model of a user profile, where several JSON keys map onto differently named properties.
 */
package com.sydarix.driver.data.model.user

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("id")
    var clientId: Int,
    @SerializedName("first_name")
    var firts_name: String,
    @SerializedName("last_name")
    var last_name: String?,
    @SerializedName("picture")
    var image: String?,
    @SerializedName("unique_code")
    var code: String?,
    @SerializedName("services")
    var services: UserServices?
)

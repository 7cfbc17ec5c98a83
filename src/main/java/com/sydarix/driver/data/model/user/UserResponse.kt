/*
 * Wraps the profile found under the JSON key user.
 */
package com.sydarix.driver.data.model.user

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("user")
    var user: UserProfileResponse
)

/*
 * Two nullable counts read from the JSON keys up and down.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

class UserStationResponse(
    @SerializedName("up") var up: Int?,
    @SerializedName("down") var down: Int?
)

/*
 * Driver id, photo and name read from JSON; each stays null when its key is absent.
 */
package com.sydarix.driver.data.model.driver

import com.google.gson.annotations.SerializedName

class DriverProfileResponse(
        @SerializedName("id") var id: Int?,
        @SerializedName("photo") var photo: String?,
        @SerializedName("name") var name: String?)

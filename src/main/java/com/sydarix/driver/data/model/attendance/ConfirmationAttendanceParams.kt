/*
 * Request body for confirming a driver's attendance. All three fields are nullable, and Gson omits
 * null fields when serializing by default.
 */
package com.sydarix.driver.data.model.attendance

import com.google.gson.annotations.SerializedName

data class ConfirmationAttendanceParams(

    @SerializedName("is_attending")
    val is_attending: Boolean?,

    @SerializedName("reason")
    val reason: String?,

    @SerializedName("driver_id")
    val driver_id: Int?,

)

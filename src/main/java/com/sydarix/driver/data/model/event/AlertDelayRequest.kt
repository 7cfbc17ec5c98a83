/*
 * Gson-mapped request body that sends one route number under key "route".
 */
package com.sydarix.driver.data.model.event

import com.google.gson.annotations.SerializedName

data class AlertDelayRequest(
        @SerializedName("route")
    var route: Int

)

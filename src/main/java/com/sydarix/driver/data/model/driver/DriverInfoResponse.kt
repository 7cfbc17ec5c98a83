/*
 * Nullable driver id plus completed and cancelled trip counts, read from snake_case JSON keys.
 */
package com.sydarix.driver.data.model.driver

import com.google.gson.annotations.SerializedName

class DriverInfoResponse (
        @SerializedName("id") var id: Int?,
        @SerializedName("completed_trips") var completed_trips: Int?,
        @SerializedName("cancelled_trips") var cancelled_trips: Int?
) {




}

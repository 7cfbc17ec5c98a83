/*
 * Nullable driver name, id, player_id and email, mapped by Gson to matching JSON keys.
 */
package com.sydarix.driver.data.model.driver

import com.google.gson.annotations.SerializedName

class DriverBasicProfile(
        @SerializedName("name") var name: String?,
        @SerializedName("id") var id: String?,
        @SerializedName("player_id") var player_id: String?,
        @SerializedName("email") var email: String?
) {

}

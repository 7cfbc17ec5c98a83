/*
 * A client's numeric id, first and last name and picture, mapped by Gson from snake_case keys.
 */
package com.sydarix.core.entity.users

import com.google.gson.annotations.SerializedName

class SydarixClient(
        @SerializedName("id") var id: Int,
        @SerializedName("first_name") var first_name: String?,
        @SerializedName("last_name") var last_name: String?,
        @SerializedName("picture") var picture: String?)

/*
 * Gson model pairing a company id with an optional company name and active flag.
 */
package com.sydarix.driver.data.model.user

import com.google.gson.annotations.SerializedName

data class UserCorporate(
        @SerializedName("company_id")
        var company_id: Int,
        @SerializedName("company_name")
        var company_name: String?,
        @SerializedName("is_active")
        var is_active: Boolean?
)

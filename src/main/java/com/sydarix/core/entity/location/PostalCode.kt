/*
 * Pairs a home and an office postal code, each bound by Gson to its JSON key.
 */
package com.sydarix.core.entity.location

import com.google.gson.annotations.SerializedName

class PostalCode (
        @SerializedName("home") var home: String,
        @SerializedName("office") var office: String
)

/*
 * Holds a phone number and its country code, bound to JSON keys by Gson; is_validated defaults to
 * false when omitted in a Kotlin constructor call.
 */
package com.sydarix.core.entity.location

import com.google.gson.annotations.SerializedName

class Phone (
        @SerializedName("number") var number: String,
        @SerializedName("country_code") var country_code: String,
        @SerializedName("is_validated") var is_validated: Boolean = false) {
}

/*
 * Gson-serialisable pair of user name and token, written under the JSON keys user and token.
 */
package com.sydarix.core.utils.test

import com.google.gson.annotations.SerializedName

class TestUser (
        @SerializedName("user")
        var user : String,
        @SerializedName("token")
        var token : String
)

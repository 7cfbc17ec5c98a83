/*
 * Username and password, which Gson writes under the keys username and password.
 */
package com.sydarix.driver.data.model.auth

import com.google.gson.annotations.SerializedName

class Credentials(
        @SerializedName("username") var username: String,
        @SerializedName("password") var password: String)

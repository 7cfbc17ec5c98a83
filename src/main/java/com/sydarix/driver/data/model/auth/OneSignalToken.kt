/*
 * Wraps one push registration token, which Gson writes under the key registration_token.
 */
package com.sydarix.driver.data.model.auth

import com.google.gson.annotations.SerializedName

class OneSignalToken(@field:SerializedName("registration_token") var registration_token : String) {}

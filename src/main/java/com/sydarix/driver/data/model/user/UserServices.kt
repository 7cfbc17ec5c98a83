/*
 * Gson model that holds one corporate entry under the "corporate" key.
 */
package com.sydarix.driver.data.model.user

import com.google.gson.annotations.SerializedName

data class UserServices(
  @SerializedName("corporate")
  var corporate: UserCorporate
)

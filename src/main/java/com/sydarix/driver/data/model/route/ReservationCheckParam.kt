/*
 * Wraps one numeric id, which Gson writes under the key id.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

class ReservationCheckParam(@SerializedName("id") var id: Int)

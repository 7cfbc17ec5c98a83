/*
 * Gson reply to a delay alert, carrying only the created flag.
 */
package com.sydarix.driver.data.model.route

import com.google.gson.annotations.SerializedName

data class DelayAlertResponse(@SerializedName("created") val created: Boolean)

@file:JvmName("DriverEventsKt")

package com.sydarix.driver.domain.tracking_events

/**
 * Parameter keys for the map overload of trackEvent; the value sent for KEY_TRIP_ID is "trip".
 */
const val KEY_TRIP_ID = "trip"

const val KEY_CODE = "code"
const val KEY_RESERVATION = "reservation"
const val KEY_VERSION = "version"
const val KEY_COMPANY = "company"
const val KEY_ERROR_DESCRIPTION = "error_description"
const val KEY_IS_B2B = "isB2b"
const val KEY_DRIVER = "driver"

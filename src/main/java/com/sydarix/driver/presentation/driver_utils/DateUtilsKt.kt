@file:JvmName("DateUtilsKt")

package com.sydarix.driver.presentation.driver_utils

/**
 * ISO-like timestamp with a numeric zone offset, e.g. 2024-01-05T08:00:00-0600.
 */
const val COUNTER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

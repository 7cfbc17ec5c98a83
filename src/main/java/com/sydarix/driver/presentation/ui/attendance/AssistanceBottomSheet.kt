package com.sydarix.driver.presentation.ui.attendance

const val TRIP_ID = "trip_id"
/**
 * These strings are argument keys; reading code must use the same spelling.
 */
const val JSON_ID = "json_objec"
const val ASSISTACE_ID = "assistance_id"

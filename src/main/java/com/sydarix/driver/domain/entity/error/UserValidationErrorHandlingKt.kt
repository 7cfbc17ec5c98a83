package com.sydarix.driver.domain.entity.error

const val INVALID_USER = "invalid"
/**
 * A Double, so it matches codes that Gson parsed as numbers.
 */
const val USER_NOT_FOUND = 1001.0

package com.sydarix.driver.data.api.auth

/**
 * The leading slash makes this path absolute against the host.
 */
const val AUTH_SERVICE : String = "/fleet/drivers/login/"

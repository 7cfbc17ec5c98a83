/*
 * Holds two nullable counts, up and down, returned for a station request.
 */
package com.sydarix.driver.domain.entity.trip

data class UserStation(
        var up: Int?,
        var down: Int?
)

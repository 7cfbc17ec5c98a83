/*
 * Holds an optional count and time, both null unless set, so readers must handle their absence.
 */
package com.sydarix.driver.data.model.counter

data class UserCounterDto(
        var count: Int? = null,
        var time: String? = null
)

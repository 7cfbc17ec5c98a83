/*
 * Pairs an id with a counter; as a data class, equality compares both fields.
 */
package com.sydarix.driver.data.model.counter

data class StationCounterDto(
        var id: Int,
        var counter: Int
)

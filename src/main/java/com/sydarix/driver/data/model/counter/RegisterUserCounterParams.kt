/*
 * Plain holder pairing a trip and station with a counter value and a time string.
 */
package com.sydarix.driver.data.model.counter

data class RegisterUserCounterParams (

        var tripId: Int,
        var stationId: Int,
        var counter: Int,
        var time: String
        )

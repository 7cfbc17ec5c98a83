/*
 * Holds one stop of a trip: its order, place, departure time, coordinates, user count and
 * StationEvent list, all mutable.
 */
package com.sydarix.driver.domain.entity.trip

import com.sydarix.driver.data.model.route.StationEvent

data class TripStation (
        var id: Int,
        var order : Int,
        var type: String,
        var name: String,
        var address: String,
        var departure_time: String,
        var image: String,
        var users: Int,
        var latitude: Double,
        var longitude: Double,
        var route_event: List<StationEvent>)

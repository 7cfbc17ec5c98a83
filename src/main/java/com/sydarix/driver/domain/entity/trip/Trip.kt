/*
 * Holds one trip's van, origin and destination, line, rider count, schedule times and status flags
 * in a mutable data class with no logic of its own.
 */
package com.sydarix.driver.domain.entity.trip

import com.sydarix.core.entity.location.RouteLocation
import com.sydarix.core.entity.sydarix.Van
import com.sydarix.driver.data.model.route.CompanyResponse

/**
 * Times stay as strings, and the three status flags are separate fields.
 */
data class Trip(
    var id: Int,
    var van: Van,
    var origin: RouteLocation,
    var destination: RouteLocation,
    var line_id: Int,
    var users: Int,
    var toll_road: Boolean,
    var arrival_time: String,
    var departure_time: String,
    var in_progress: Boolean,
    var is_completed: Boolean,
    var is_cancelled: Boolean,
    var companies: List<CompanyResponse>,

    var is_company: Boolean,
    var is_b2b: Boolean,
)

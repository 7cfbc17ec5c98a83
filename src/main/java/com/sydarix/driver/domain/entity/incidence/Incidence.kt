/*
 * Holds one incidence record as a mutable data class whose incident_option list holds Option
 * entries. Only id has a default of 0, so every other field must be supplied.
 */
package com.sydarix.driver.domain.entity.incidence

import java.util.Date

data class Incidence(
    var id: Int = 0,
    var incident_option: List<Option>,
    var incident: String,
    var created: Date,
    var driver: String,
    var reporter: String,
    var report_whith:List<String>,
    var strike_level: String,
    var description: String,
    var is_approved: Boolean,
    var is_partner: Boolean

)

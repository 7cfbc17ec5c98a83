/*
 * Holds one incidence's details as mutable strings, with date and hour kept as separate text
 * values.
 */
package com.sydarix.driver.presentation.ui.incidence.model

data class IncidenceItem(
    var name: String,
    var date: String,
    var hour: String,
    var reported_by: String,
    var notification_for: String,
    var incidence_detail: String,
    var level_strike: String,
    var comment: String
)

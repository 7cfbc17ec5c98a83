/*
 * Mutable data class for one incidence option, referenced as a list from Incidence.
 */
package com.sydarix.driver.domain.entity.incidence

data class Option(
    var id: Int,
    var subtitile : String,
    var description : String,
    var cost: Int
)

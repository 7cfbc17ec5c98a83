/*
 * Holds a nullable seniority in years plus a created value kept as text.
 */
package com.sydarix.driver.domain.entity.driver

data class Seniority(
    var years: Float?,
    var created: String?
)

/*
 * Carries the attendance answer and driver id given to the confirmation use case.
 */
package com.sydarix.driver.presentation.model

data class AttendanceParams(
    val is_attending: Boolean,
    val driver_id: Int
)

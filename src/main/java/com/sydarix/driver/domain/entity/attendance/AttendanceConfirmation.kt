/*
 * Holds a driver's attendance answer for one day, including the first trip's hour.
 */
package com.sydarix.driver.domain.entity.attendance

import java.util.Date

data class AttendanceConfirmation(
    var is_attending: Boolean,
    var attendanceDay: Date,
    var first_trip_hour: Date,
    var driver_id: Int
)

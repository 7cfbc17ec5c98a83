/*
 * Pairs an attendance status code with the day and first trip hour it refers to.
 */
package com.sydarix.driver.domain.entity.attendance

import java.util.Date

data class AttendanceStatus(
    val status: Int,
    val attendanceDay: Date,
    val first_trip_hour: Date
) {
    /**
     * Codes for status; the constructor accepts any Int, so values outside 0 to 2 are not
     * rejected.
     */
    companion object {
        const val ATTENDANCE_CONFIRMED = 0
        const val ATTENDANCE_NOT_COFIRMED = 1
        const val OUTSIDE_THE_ATTENDANCE_SCHEDULE = 2
    }
}

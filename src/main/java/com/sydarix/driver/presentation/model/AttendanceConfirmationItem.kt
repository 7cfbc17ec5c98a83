/*
 * Holds one attendance day and its first_trip_hour as mutable strings.
 */
package com.sydarix.driver.presentation.model

data class AttendanceConfirmationItem(var attendanceDay: String, var first_trip_hour: String)

/*
 * Supplies the attendance window's start and finish hours as strings.
 */
package com.sydarix.driver.data.repository.attendance.datasource.remote_config

interface AttendanceFirebaseDataSource {
    fun getAttendanceStartHour(): String
    fun getAttendanceFinishHour(): String
}

/*
 * Declares the attendance calls: a check of the current status, a submission of the driver's yes
 * or no by driver id, and two nullable dates for when attendance starts and finishes.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.domain.entity.attendance.AttendanceConfirmation
import com.sydarix.driver.domain.entity.attendance.AttendanceStatus
import io.reactivex.Observable
import java.util.Date

interface AttendanceRepository {

    /**
     * Emits a wrapped result rather than erroring, so failures arrive inside SydarixResult.
     */
    fun validateAttendance(): Observable<SydarixResult<AttendanceStatus>>

    fun sendAttendance(isAttending: Boolean, driverId: Int): Observable<SydarixResult<AttendanceConfirmation>>

    fun getAttendanceHourFinish(): Date?

    fun getAttendanceHourStart(): Date?
}

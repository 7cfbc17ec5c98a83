/*
 * Hides attendance network access behind plain values, so callers pass a flag and an id instead of
 * building a request body.
 */
package com.sydarix.driver.data.repository.attendance.datasource.api

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.attendance.AttendanceDto

import io.reactivex.Observable

interface AttendanceDataSource {
    fun sendConfirmationAttendance(isAttending: Boolean, driverId: Int)
            : Observable<BaseResponse<AttendanceDto>>

    fun validateAttendance() : Observable<BaseResponse<AttendanceDto>>
}

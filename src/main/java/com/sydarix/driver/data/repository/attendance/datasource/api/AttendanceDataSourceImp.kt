/*
 * Wraps the attendance API service: it turns the confirmation arguments into a request body and
 * attaches an error-handling resume function to each call.
 */
package com.sydarix.driver.data.repository.attendance.datasource.api

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.attendance.AttendanceDto
import com.sydarix.driver.data.model.attendance.ConfirmationAttendanceParams
import com.sydarix.driver.data.repository.attendance.api.AttendaceApiService
import com.sydarix.driver.domain.entity.error.AttendanceErrorHandling
import com.sydarix.driver.domain.entity.error.DriverErrorHandling

import io.reactivex.Observable

class AttendanceDataSourceImp(private val apiService: AttendaceApiService) : AttendanceDataSource {
    override fun sendConfirmationAttendance(isAttending: Boolean, driverId: Int):
            Observable<BaseResponse<AttendanceDto>> {
        // The body's second argument is always null here. Only the attendance flag and the driver
        // id come from the caller.
        return apiService.sendConfirmationAttendance(
            ConfirmationAttendanceParams(
                isAttending,
                null,
                driverId)
        ).onErrorResumeNext(AttendanceErrorHandling())
    }

    override fun validateAttendance(): Observable<BaseResponse<AttendanceDto>> {
        // This uses DriverErrorHandling rather than AttendanceErrorHandling, so a failed read is
        // resumed by a different handler than a failed confirmation.
        return apiService.validateAttendance()
            .onErrorResumeNext(DriverErrorHandling())
    }
}

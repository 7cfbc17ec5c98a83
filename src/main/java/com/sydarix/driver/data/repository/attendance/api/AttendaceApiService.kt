/*
 * Declares the Retrofit calls for driver attendance. Both share one path, differ only by HTTP
 * method, and emit a BaseResponse wrapping an AttendanceDto.
 */
package com.sydarix.driver.data.repository.attendance.api

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.attendance.AttendanceDto
import com.sydarix.driver.data.model.attendance.ConfirmationAttendanceParams

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AttendaceApiService {

    @POST("/fleet/drivers/attendance/")
    fun sendConfirmationAttendance(@Body attendanceParams: ConfirmationAttendanceParams)
            : Observable<BaseResponse<AttendanceDto>>

    /**
     * Same path as the POST above, so only the GET verb makes this a read.
     */
    @GET("/fleet/drivers/attendance/")
    fun validateAttendance() : Observable<BaseResponse<AttendanceDto>>
}

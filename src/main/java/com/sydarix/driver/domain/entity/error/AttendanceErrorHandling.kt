/*
 * Maps a failed attendance request to a typed Throwable, first from the first error in the
 * Gson-parsed body, then from the HTTP status alone if that body cannot be read.
 */
package com.sydarix.driver.domain.entity.error

import com.google.gson.Gson
import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.core.error.ErrorHandling
import com.sydarix.driver.domain.entity.error.attendance.AttendanceAlreadyConfirmException

class AttendanceErrorHandling<T> : ErrorHandling<BaseResponse<T>>() {
    override fun getResponseState(errorBody: String?, code: Int): Throwable {
        return try {
            val error = Gson().fromJson(
                errorBody,
                BaseResponse::class.java
            ).errors?.first()
            when {
                error == null -> getErrorByHttpCode(code)
                error.code == ATTENDANCE_ALREADY_CONFIRM -> AttendanceAlreadyConfirmException()
                else -> DriverApiException(code)
            }
        } catch (e: Throwable) {
            // Reached when the body is null, malformed or has an empty errors list (first()
            // throws), so a 400 status still yields AttendanceAlreadyConfirmException.
            when (code) {
                ATTENDANCE_ALREADY_CONFIRM -> AttendanceAlreadyConfirmException()
                else -> getErrorByHttpCode(code)
            }
        }
    }

    companion object {
        const val ATTENDANCE_ALREADY_CONFIRM = 400
    }
}

/*
 * Maps a failed driver request to a Throwable: the first error of a Gson-parsed body picks a
 * DriverApiException, and when the body cannot be read, the HTTP status picks a session or generic
 * error.
 */
package com.sydarix.driver.domain.entity.error

import com.google.gson.Gson
import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.core.entity.api.ErrorApiSydarix
import com.sydarix.core.error.ErrorHandling
import com.sydarix.core.error.SydarixApiException
import com.sydarix.driver.domain.entity.error.session.SydarixSessionException

class DriverErrorHandling<T> : ErrorHandling<BaseResponse<T>>() {
    override fun getResponseState(errorBody: String?, code: Int): Throwable {
        return try {
            // If the first error is of another type, the cast gives null and the HTTP status
            // decides.
            val error =
                Gson().fromJson(
                    errorBody,
                    BaseResponse::class.java
                ).errors.first() as? ErrorApiSydarix
            when {
                error == null -> getErrorByHttpCode(code)
                error.message.equals(AUTHENTICATION_FAILED) -> {
                    DriverApiException(AUTHENTICATION_FAILED.toInt())
                }
                else -> DriverApiException(error.code)
            }
        } catch (e: Throwable) {
            // Catches null or malformed bodies and empty error lists; a token-invalid or 403
            // status yields SydarixSessionException.
            when (code) {
                SydarixApiException.HTTP_TOKEN_INVALID, 403 -> SydarixSessionException()
                else -> getErrorByHttpCode(code)
            }
        }
    }

    companion object {
        const val AUTHENTICATION_FAILED = "401"
    }
}

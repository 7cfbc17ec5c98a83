/*
 * Maps a failed user validation request to a Throwable from the first error of a body parsed as
 * UserErrorResponse; if that error cannot be read, the result is a DriverApiException with the
 * HTTP status.
 */
package com.sydarix.driver.domain.entity.error

import com.google.gson.Gson
import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.core.error.ErrorHandling
import com.sydarix.driver.data.model.user.UserErrorResponse
import com.sydarix.driver.domain.entity.error.user.UserException
import com.sydarix.driver.domain.entity.error.user.UserNotFoundException

const val INVALID_USER = "invalid"
const val USER_NOT_FOUND = 1001.0

class UserValidationErrorHandling<T> : ErrorHandling<BaseResponse<T>>() {
    override fun getResponseState(errorBody: String?, code: Int): Throwable {
        return try {
            val error =
                Gson().fromJson(errorBody, UserErrorResponse::class.java)
                    .errors.first() as? UserErrorResponse.UserError
            // code is compared with both a String and a Double: "invalid" yields UserException
            // with the server's message, and 1001.0 yields UserNotFoundException.
            when {
                error == null -> getErrorByHttpCode(code)
                error.code == INVALID_USER -> UserException(error.message)
                error.code == USER_NOT_FOUND -> UserNotFoundException()
                else -> DriverApiException(code)
            }
        } catch (e: Throwable) {
            DriverApiException(code)
        }
    }
}

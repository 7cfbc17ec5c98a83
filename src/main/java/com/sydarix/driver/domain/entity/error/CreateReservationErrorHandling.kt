/*
 * Maps a failed reservation request to a Throwable from the HTTP status alone, with the body
 * ignored: 400 yields NoSeatsAvailableException.
 */
package com.sydarix.driver.domain.entity.error

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.core.error.ErrorHandling
import com.sydarix.driver.domain.entity.error.reservation.NoSeatsAvailableException

/**
 * Declared at top level, so any code in this package can compare statuses against it.
 */
const val NOT_SEATS_AVAILABLE = 400

class CreateReservationErrorHandling<T> : ErrorHandling<BaseResponse<T>>() {
    override fun getResponseState(errorBody: String?, code: Int): Throwable {
        try {
            return when (code) {
                NOT_SEATS_AVAILABLE -> NoSeatsAvailableException()
                else -> getErrorByHttpCode(code)
            }
        } catch (e: Throwable) {
            return when (code) {
                NOT_SEATS_AVAILABLE -> NoSeatsAvailableException()
                else -> getErrorByHttpCode(code)
            }
        }
    }
}

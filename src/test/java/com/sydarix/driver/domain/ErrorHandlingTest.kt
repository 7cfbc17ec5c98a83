/*
 * Feeds error bodies and HTTP statuses to three error handlers and checks the exception type that
 * each getResponseState returns, and the errorApiCode of each DriverApiException. Every check
 * builds a new handler, so nothing carries over from one check to the next.
 */
package com.sydarix.driver.domain

import com.sydarix.core.error.ServerException
import com.sydarix.driver.domain.entity.error.AttendanceErrorHandling
import com.sydarix.driver.domain.entity.error.CreateReservationErrorHandling
import com.sydarix.driver.domain.entity.error.attendance.AttendanceAlreadyConfirmException
import com.sydarix.driver.domain.entity.error.DriverApiException
import com.sydarix.driver.domain.entity.error.UserValidationErrorHandling
import com.sydarix.driver.domain.entity.error.reservation.NoSeatsAvailableException
import com.sydarix.driver.domain.entity.error.user.UserException
import com.sydarix.driver.domain.entity.error.user.UserNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How validation and reservation failures from the server become the errors the screens show. */
class ErrorHandlingTest {

    /**
     * The code goes into the JSON unquoted, so a string code must arrive with its quotes and a
     * number without them; the status is always 400.
     */
    private fun userError(code: String) =
        UserValidationErrorHandling<Any>().getResponseState("""{"errors":[{"field":"code","message":"Sin servicio","code":$code}],"status_code":400}""", 400)

    @Test
    fun userValidationErrors() {
        val invalid = userError("\"invalid\"")
        assertTrue(invalid is UserException)
        assertEquals("Sin servicio", invalid.message)
        assertTrue(userError("1001") is UserNotFoundException)
        // An unknown code such as 7 falls back to DriverApiException, which holds the HTTP status
        // (400) and not the body's 7. A body that is not JSON keeps its status too, here 502.
        assertEquals(400, (userError("7") as DriverApiException).errorApiCode)
        assertEquals(502, (UserValidationErrorHandling<Any>().getResponseState("<html>", 502) as DriverApiException).errorApiCode)
    }

    @Test
    fun attendanceErrors() {
        fun attendance(body: String?, status: Int) = AttendanceErrorHandling<Any>().getResponseState(body, status)
        val error = """{"errors":[{"message":"m","field":"","app":"fleet","code":%d}]}"""
        assertTrue(attendance(error.format(400), 400) is AttendanceAlreadyConfirmException)
        assertEquals(409, (attendance(error.format(7), 409) as DriverApiException).errorApiCode)
        // A body that is not JSON still maps to AttendanceAlreadyConfirmException at status 400,
        // but to ServerException at 503.
        assertTrue(attendance("<html>", 400) is AttendanceAlreadyConfirmException)
        assertTrue(attendance("<html>", 503) is ServerException)
    }

    @Test
    fun reservationErrorsGoByStatus() {
        assertTrue(CreateReservationErrorHandling<Any>().getResponseState(null, 400) is NoSeatsAvailableException)
        assertTrue(CreateReservationErrorHandling<Any>().getResponseState(null, 503) is ServerException)
        // Every body here is null, so only the status decides. javaClass checks for exactly
        // Exception, which an is-check would not do, because any subclass passes it.
        assertEquals(Exception::class.java, CreateReservationErrorHandling<Any>().getResponseState(null, 404).javaClass)
    }
}

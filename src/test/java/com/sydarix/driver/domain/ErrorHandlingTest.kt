package com.sydarix.driver.domain

import com.sydarix.core.error.ServerException
import com.sydarix.driver.domain.entity.error.CreateReservationErrorHandling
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

    private fun userError(code: String) =
        UserValidationErrorHandling<Any>().getResponseState("""{"errors":[{"field":"code","message":"Sin servicio","code":$code}],"status_code":400}""", 400)

    @Test
    fun userValidationErrors() {
        val invalid = userError("\"invalid\"")
        assertTrue(invalid is UserException)
        assertEquals("Sin servicio", invalid.message)
        assertTrue(userError("1001") is UserNotFoundException)
        assertEquals(400, (userError("7") as DriverApiException).errorApiCode)
        assertEquals(502, (UserValidationErrorHandling<Any>().getResponseState("<html>", 502) as DriverApiException).errorApiCode)
    }

    @Test
    fun reservationErrorsGoByStatus() {
        assertTrue(CreateReservationErrorHandling<Any>().getResponseState(null, 400) is NoSeatsAvailableException)
        assertTrue(CreateReservationErrorHandling<Any>().getResponseState(null, 503) is ServerException)
        assertEquals(Exception::class.java, CreateReservationErrorHandling<Any>().getResponseState(null, 404).javaClass)
    }
}

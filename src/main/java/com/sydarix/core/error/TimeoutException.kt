/*
 * A timeout error with a message; ErrorHandling builds it with TIMEOUT_MESSAGE when it sees a
 * SocketTimeoutException.
 */
package com.sydarix.core.error

class TimeoutException(error: String) : Throwable(error)
{
    companion object {
        const val TIMEOUT_MESSAGE = "Revisa tu conexión de internet y vuelve a intentarlo."
    }
}

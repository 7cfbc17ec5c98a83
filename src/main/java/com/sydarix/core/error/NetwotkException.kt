/*
 * Wraps a lower-level network failure, keeping it as the cause, under a user-facing message.
 */
package com.sydarix.core.error

class NetwotkException(error: String, cause: Throwable) : Throwable(error, cause) {
    companion object {
        const val NETWORK_EXCEPTION = "Revisa tu conexión de internet y vuelve a intentarlo."
    }
}

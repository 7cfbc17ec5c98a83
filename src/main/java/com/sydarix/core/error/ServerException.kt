package com.sydarix.core.error

/**
 * The error text is the Throwable's message.
 */
class ServerException(error: String) : Throwable(error)

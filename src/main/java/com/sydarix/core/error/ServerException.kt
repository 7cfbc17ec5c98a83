package com.sydarix.core.error

/**
 * The error text is not passed to Throwable, so message stays null.
 */
class ServerException(error: String) : Throwable()

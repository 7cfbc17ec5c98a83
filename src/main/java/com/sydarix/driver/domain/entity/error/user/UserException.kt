package com.sydarix.driver.domain.entity.error.user

/**
 * Unlike the other error types, it passes the caller's message to Throwable, so getMessage returns
 * that text.
 */
class UserException(message: String): Throwable(message)

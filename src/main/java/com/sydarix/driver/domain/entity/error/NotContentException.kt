package com.sydarix.driver.domain.entity.error

/**
 * Thrown to signal that a response has no content.
 */
class NotContentException : Throwable()

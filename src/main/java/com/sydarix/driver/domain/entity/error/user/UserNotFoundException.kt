package com.sydarix.driver.domain.entity.error.user

/**
 * A Throwable without a message; only its class identifies it to catch blocks.
 */
class UserNotFoundException: Throwable()

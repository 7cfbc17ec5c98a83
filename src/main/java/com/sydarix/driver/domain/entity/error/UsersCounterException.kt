/*
 * Marker throwable with no message or cause, told apart only by type.
 */
package com.sydarix.driver.domain.entity.error

class UsersCounterException : Throwable()

/*
 * Extends Throwable with no message or cause, so callers can tell it apart only by its type.
 */
package com.sydarix.driver.domain.entity.error.attendance

class AttendanceAlreadyConfirmException: Throwable()

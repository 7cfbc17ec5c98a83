/*
 * Carries no message or cause beyond its type, since it subclasses Throwable directly.
 */
package com.sydarix.driver.domain.entity.error.attendance

class NoAttendanceException: Throwable()

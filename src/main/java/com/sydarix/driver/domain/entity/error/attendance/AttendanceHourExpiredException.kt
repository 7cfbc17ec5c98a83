/*
 * A bare Throwable with no message; catch blocks identify it by class alone.
 */
package com.sydarix.driver.domain.entity.error.attendance

class AttendanceHourExpiredException: Throwable()

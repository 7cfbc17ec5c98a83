/*
 * Extends Throwable directly and passes no message, so callers must match on its type.
 */
package com.sydarix.driver.domain.entity.error.rack

class RackReservationException: Throwable()

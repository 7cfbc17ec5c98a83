package com.sydarix.driver.domain.entity.error

/**
 * HTTP status used by CreateReservationErrorHandling to mean no seats are left.
 */
const val NOT_SEATS_AVAILABLE = 400

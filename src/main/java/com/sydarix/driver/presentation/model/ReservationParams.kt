/*
 * Identifies a reservation by trip id and reservation id; either may be null.
 */
package com.sydarix.driver.presentation.model

data class ReservationParams(var tripId: Int?, var reservationId: Int?)

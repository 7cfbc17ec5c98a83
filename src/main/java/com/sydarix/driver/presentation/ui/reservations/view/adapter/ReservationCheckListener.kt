/*
 * Callback fired when the content area of a reservation row is tapped.
 */
package com.sydarix.driver.presentation.ui.reservations.view.adapter

import com.sydarix.driver.domain.entity.reservation.Reservation

interface ReservationCheckListener {
    fun onReservationCheck(reservation: Reservation)
}

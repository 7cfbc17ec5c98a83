/*
 * Pairs a reservation id with its confirmation flag.
 */
package com.sydarix.driver.domain.entity.reservation

data class UserReservation(
    var reservationId:Int,
    var is_confirmed:Boolean//Reservación confirmada
)

/*
 * Reduces a UserReservationResponse to two fields, renaming id to reservationId and copying
 * is_confirmed; being an object, one stateless instance serves all callers.
 */
package com.sydarix.driver.data.repository.reservations.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.user.UserReservationResponse
import com.sydarix.driver.domain.entity.reservation.UserReservation

object UserReservationMapper : IMapper<UserReservationResponse, UserReservation>() {

    override fun map(input: UserReservationResponse): UserReservation {
        return UserReservation(reservationId = input.id, is_confirmed = input.is_confirmed)
    }
}

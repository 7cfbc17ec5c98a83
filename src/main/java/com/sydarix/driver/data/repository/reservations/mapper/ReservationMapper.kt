/*
 * Copies a ReservationResponse into the domain Reservation field by field under the same names,
 * with no defaults or conversions, so each entity value is exactly what the response carried; the
 * mapper holds no state.
 */
package com.sydarix.driver.data.repository.reservations.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.route.ReservationResponse
import com.sydarix.driver.domain.entity.reservation.Reservation

class ReservationMapper : IMapper<ReservationResponse, Reservation>() {
    override fun map(input: ReservationResponse): Reservation {
        return Reservation(
            id = input.id,
            client = input.client,
            cost = input.cost,
            seats = input.seats,
            is_confirmed = input.is_confirmed,
            is_new_client = input.is_new_client,
            pickup = input.pickup,
            dropoff = input.dropoff
        )
    }

}

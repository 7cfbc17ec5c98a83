package com.sydarix.driver.data.repository.reservations.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.route.ReservationResponse
import com.sydarix.driver.domain.entity.reservation.Reservation

/**
 * Translates the API's snake_case reservation fields to the domain names, copying each one across
 * unchanged.
 */
class ReservationMapper : IMapper<ReservationResponse, Reservation>() {
    override fun map(input: ReservationResponse): Reservation {
        return Reservation(
            id = input.id,
            clientName = input.client,
            cost = input.cost,
            seats = input.seats,
            isConfirmed = input.is_confirmed,
            isNewClient = input.is_new_client,
            pickUp = input.pickup,
            dropOff = input.dropoff
        )
    }

}

/*
 * Converts a Reservation into a UserItem, filling the positions a reservation does not supply with
 * fixed values.
 */
package com.sydarix.driver.data.repository.user.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.domain.entity.reservation.Reservation
import com.sydarix.driver.presentation.ui.reservations.model.UserItem

object ReservationToUserProfileMapper : IMapper<Reservation, UserItem>() {
    override fun map(input: Reservation): UserItem {
        return UserItem(
            input.client.id,
            "${input.client.first_name?.split(" ")
                ?.first()} ${input.client.last_name?.split(" ")
                ?.first()}",
            "",
            input.client.picture ?: "",
            input.id.toString(),
            0,
            "B2C"
        )
    }
}

/*
 * Loads the reservations for the given Int by passing it straight to the repository's by-trip
 * query and returning its observable.
 */
package com.sydarix.driver.domain.usecase.reservation

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.reservation.Reservation
import com.sydarix.driver.domain.repository.ReservationRepository

import io.reactivex.Observable

class GetReservationsUseCase(
    private val reservationRepository: ReservationRepository
) : SydarixUseCase<Observable<SydarixResult<List<Reservation>>>, Int>() {

    override fun execute(params: Int): Observable<SydarixResult<List<Reservation>>> {
        // No filtering or sorting happens here; any order comes from the repository.
        return reservationRepository.getReservationsByTrip(params)
    }

}

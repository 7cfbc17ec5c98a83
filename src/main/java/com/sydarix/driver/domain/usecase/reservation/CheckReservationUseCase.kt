/*
 * Checks a reservation by handing the given parameters to the reservation repository and returning
 * its observable as is.
 */
package com.sydarix.driver.domain.usecase.reservation

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.repository.ReservationRepository
import com.sydarix.driver.presentation.model.ReservationParams

import io.reactivex.Observable

/**
 * Checks a reservation and emits an Int result wrapped in SydarixResult.
 */
class CheckReservationUseCase(
    private val reservationRepository: ReservationRepository
) : SydarixUseCase<Observable<SydarixResult<Int>>, ReservationParams>() {

    override fun execute(params: ReservationParams): Observable<SydarixResult<Int>> {
        // No mapping or scheduling is added here, so threading and the meaning of the Int come
        // from the repository.
        return reservationRepository.checkReservation(params)
    }

}

/*
 * Creates a reservation after stamping its parameters with the last known location, when one is
 * available. The location lookup drives the flow: each result it emits is flat-mapped into one
 * reservation request, subscribed on the IO scheduler.
 */
package com.sydarix.driver.domain.usecase.reservation

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.route.CreateReservationParams
import com.sydarix.driver.domain.entity.reservation.UserReservation
import com.sydarix.driver.domain.repository.LocationRepository
import com.sydarix.driver.domain.repository.ReservationRepository

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CreateReservationUseCase(
    private val reservationRepository: ReservationRepository,
    private val locationRepository: LocationRepository
) : SydarixUseCase<Observable<SydarixResult<UserReservation>>, CreateReservationParams>() {

    override fun execute(params: CreateReservationParams): Observable<SydarixResult<UserReservation>> {
        return locationRepository.getLastLocation().flatMap {
            // A location failure does not stop the reservation; it is sent with whatever
            // coordinates params already held.
            when (it) {
                is SydarixResult.Success -> {
                    // This writes into the caller's params object, so the coordinates stay set
                    // after the call.
                    params.latitude = it.value.latitude
                    params.longitude = it.value.longitude
                    reservationRepository.createReservation(params)
                }
                is SydarixResult.Failure -> reservationRepository.createReservation(params)
            }.subscribeOn(Schedulers.io())
        }
    }

}

/*
 * Declares reservation calls on top of URepository: a company check that returns a
 * CompanyCheckResponse, creation of a reservation returning the UserReservation, a check that
 * returns an Int, and the list of Reservation for a trip id.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.repository.URepository
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.data.model.route.CreateReservationParams
import com.sydarix.driver.domain.entity.reservation.Reservation
import com.sydarix.driver.domain.entity.reservation.UserReservation
import com.sydarix.driver.presentation.model.CompanyReservationParams
import com.sydarix.driver.presentation.model.ReservationParams
import io.reactivex.Observable

interface ReservationRepository : URepository {
    /**
     * Takes presentation-layer params while creation takes data-layer params, so callers build
     * different types for each.
     */
    fun checkCompanyReservation(companyReservationParams: CompanyReservationParams): Observable<SydarixResult<CompanyCheckResponse>>
    fun createReservation(createReservationParams: CreateReservationParams): Observable<SydarixResult<UserReservation>>
    fun checkReservation(reservationParams: ReservationParams): Observable<SydarixResult<Int>>
    fun getReservationsByTrip(idTrip: Int): Observable<SydarixResult<List<Reservation>>>
}

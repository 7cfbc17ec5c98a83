/*
 * Declares the remote calls for a trip's reservations: listing them, checking one, checking a
 * company reservation and creating one. Each call is emitted as an RxJava Observable of a
 * BaseResponse wrapper.
 */
package com.sydarix.driver.data.repository.reservations.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.data.model.route.CreateReservationParams
import com.sydarix.driver.data.model.route.ReservationCheckParam
import com.sydarix.driver.data.model.route.ReservationResponse
import com.sydarix.driver.data.model.user.UserReservationResponse
import com.sydarix.driver.presentation.model.CompanyReservationParams
import io.reactivex.Observable

interface ReservationRemoteDataSource {

    fun getReservationsByTrip(idTrip: Int): Observable<BaseResponse<ReservationResponse>>

    /**
     * The check sends a ReservationCheckParam for the given trip and expects the same param type
     * back inside the response.
     */
    fun checkReservation(
        idTrip: Int,
        idReservation: ReservationCheckParam
    ): Observable<BaseResponse<ReservationCheckParam>>

    fun checkCompanyReservation(params: CompanyReservationParams): Observable<BaseResponse<CompanyCheckResponse>>

    fun createCompanyReservation(createReservationParams: CreateReservationParams): Observable<BaseResponse<UserReservationResponse>>
}

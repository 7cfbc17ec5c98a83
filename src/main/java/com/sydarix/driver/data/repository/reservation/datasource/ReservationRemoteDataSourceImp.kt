/*
 * Forwards reservation reads, checks and creation to ReservationApiService and converts each
 * failure into the domain's error handling. The three lookup calls pass their arguments straight
 * through and hand errors to DriverErrorHandling. Creation first builds a form map from the
 * parameters and uses CreateReservationErrorHandling instead, so its errors can be told apart from
 * the other calls' errors.
 */
package com.sydarix.driver.data.repository.reservation.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.reservation.ReservationApiService
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.data.model.route.CreateReservationParams
import com.sydarix.driver.data.model.route.ReservationCheckParam
import com.sydarix.driver.data.model.route.ReservationResponse
import com.sydarix.driver.data.model.user.UserReservationResponse
import com.sydarix.driver.data.repository.reservations.datasource.ReservationRemoteDataSource
import com.sydarix.driver.domain.entity.error.CreateReservationErrorHandling
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import com.sydarix.driver.presentation.model.CompanyReservationParams

import io.reactivex.Observable

import java.util.HashMap

class ReservationRemoteDataSourceImp(
    val reservationApiService: ReservationApiService
): ReservationRemoteDataSource {

    /**
     * onErrorResumeNext hands any upstream error to DriverErrorHandling. That object supplies the
     * stream that continues, so subscribers see its result instead of the raw network error.
     */
    override fun getReservationsByTrip(idTrip: Int): Observable<BaseResponse<ReservationResponse>> {
        return reservationApiService.getReservationsByTrip(tripId = idTrip)
            .onErrorResumeNext(DriverErrorHandling())
    }

    override fun checkReservation(idTrip: Int, idReservation: ReservationCheckParam): Observable<BaseResponse<ReservationCheckParam>> {
        return reservationApiService.checkReservation(tripId = idTrip, id_reservation = idReservation)
            .onErrorResumeNext(DriverErrorHandling())

    }

    /**
     * CompanyReservationParams is split here: its tripId becomes the path argument and its nested
     * params become the body.
     */
    override fun checkCompanyReservation(params: CompanyReservationParams): Observable<BaseResponse<CompanyCheckResponse>> {
        return reservationApiService.checkCompanyReservation(params.tripId,params.params)
            .onErrorResumeNext(DriverErrorHandling())

    }

    override fun createCompanyReservation(createReservationParams: CreateReservationParams): Observable<BaseResponse<UserReservationResponse>> {
        // The keys in this map are the API's field names, and each value is sent with its own
        // runtime type.
        val map: HashMap<String, Any> = HashMap()
        map["client_id"] = createReservationParams.clientId
        map["trip_id"] = createReservationParams.tripId
        map["seats"] = createReservationParams.seats
        map["pickup_id"] = createReservationParams.pickupId
        map["latitude"] = createReservationParams.latitude
        map["longitude"] = createReservationParams.longitude
        // A companyId of 0 means "no company". With 0 the company_id key is left out of the
        // request entirely instead of being sent as 0; with 12 the map gains company_id=12.
        if (createReservationParams.companyId != 0)
            map["company_id"] = createReservationParams.companyId
        map["qrcode"] = createReservationParams.qrCode
        map["is_confirmed"] = createReservationParams.isConfirmed

        // Creation errors go to CreateReservationErrorHandling rather than DriverErrorHandling.
        return reservationApiService.createReservation(map)
            .onErrorResumeNext(CreateReservationErrorHandling())
    }
}

/*
 * Groups the Retrofit calls for passenger reservations on a trip: creating one, validating it,
 * checking company membership and listing a trip's reservations. Each call returns an RxJava
 * Observable wrapping the shared BaseResponse envelope, and the trip-scoped calls put the trip id
 * in the URL path.
 */
package com.sydarix.driver.data.api.reservation

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.data.model.route.CompanyParams
import com.sydarix.driver.data.model.route.ReservationCheckParam
import com.sydarix.driver.data.model.route.ReservationResponse
import com.sydarix.driver.data.model.user.UserReservationResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Creation takes a free-form HashMap body, so the caller chooses the field names and values that
 * get serialized.
 */
interface ReservationApiService {

    /**
     * Solicita una reserva.
     */
    @POST("/inventory/v3/reservation/")
    fun createReservation(
        @Body createReservationParams: HashMap<String, Any>,
    ): Observable<BaseResponse<UserReservationResponse>>

    /**
     * Solicita la confirmación de una reserva.
     */
    @PATCH ("/fleet/reservations/validate/{trip_id}/")
    /**
     * The response is parsed into the same ReservationCheckParam type that is sent as the body.
     */
    fun checkReservation(
        @Path("trip_id") tripId: Int,
        @Body id_reservation: ReservationCheckParam,
    ): Observable<BaseResponse<ReservationCheckParam>>


    /**
     * Verifica si el usuario es de la compañía.
     */
    @POST ("/fleet/trips/{trip_id}/company/")
    /**
     * The company id travels in the JSON body while the trip id is in the path; the answer comes
     * back as a CompanyCheckResponse.
     */
    fun checkCompanyReservation(
        @Path("trip_id") tripId: Int,
        @Body companyId: CompanyParams,
    ): Observable<BaseResponse<CompanyCheckResponse>>

    /**
     * Obtiene la información de todas las reservaciones del viaje.
     */
    @GET("/fleet/trips/{trip_id}/reservations/")
    fun getReservationsByTrip(
        @Path("trip_id") tripId: Int
    ): Observable<BaseResponse<ReservationResponse>>
}

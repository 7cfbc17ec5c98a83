/*
 * Turns each remote reservation call into a stream of SydarixResult, and every method decides its
 * result the same way. A blocking code on the first reported error gives a Failure. That code is
 * 1001 or 1002, and creation also counts 3004. Otherwise a usable first result gives a Success,
 * and anything else gives a Failure that carries the server message. Trip reservations pass
 * through the injected ReservationMapper and created reservations through UserReservationMapper,
 * while both check calls return the raw id or response.
 */
package com.sydarix.driver.data.repository.reservations

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.data.model.route.CreateReservationParams
import com.sydarix.driver.data.model.route.ReservationCheckParam
import com.sydarix.driver.data.repository.reservations.datasource.ReservationRemoteDataSource
import com.sydarix.driver.data.repository.reservations.mapper.ReservationMapper
import com.sydarix.driver.data.repository.reservations.mapper.UserReservationMapper
import com.sydarix.driver.domain.entity.reservation.Reservation
import com.sydarix.driver.domain.entity.reservation.UserReservation
import com.sydarix.driver.domain.repository.ReservationRepository
import com.sydarix.driver.presentation.model.CompanyReservationParams
import com.sydarix.driver.presentation.model.ReservationParams
import io.reactivex.Observable

/**
 * Adapts remote reservation responses to SydarixResult; every method reports failures as values
 * instead of terminating the stream.
 */
class ReservationsRepositoryImp(
    private val reservationRemoteDataSource: ReservationRemoteDataSource,
    private val reservationMapper: ReservationMapper
) : ReservationRepository {

    override fun getReservationsByTrip(idTrip: Int): Observable<SydarixResult<List<Reservation>>> {
        return reservationRemoteDataSource.getReservationsByTrip(idTrip).map {
            // Only the first error is read, and a null or empty error list leaves the code null
            // and the message "*".
            val error = it.errors?.firstOrNull()
            val errorCode = error?.code
            val errorMessage = error?.message ?: "*"

            when {
                // Codes are tested before the body, so a response with both a blocking code and
                // results still fails.
                errorCode == 1001 || errorCode == 1002 -> SydarixResult.Failure(Throwable("No es posible obtener reservaciones. $errorMessage"))

                // An empty results list is not null, so it yields a Success with an empty mapped
                // list rather than the "not found" Failure.
                it.body?.results != null -> SydarixResult.Success(
                    reservationMapper.mapList(it.body?.results)
                )
                else -> SydarixResult.Failure(Throwable("No se encontraron reservas. $errorMessage"))
            }
        }.onErrorReturn {
            // Reports the cause when there is one, so an exception wrapping an I/O error surfaces
            // as that I/O error.
            SydarixResult.Failure(it.cause ?: it)
        }
    }

    override fun checkReservation(reservationParams: ReservationParams): Observable<SydarixResult<Int>> {
        // Both ids must be non-null, because the !! checks run before the Observable exists and
        // their exception reaches the caller directly instead of becoming a Failure.
        return reservationRemoteDataSource.checkReservation(
            reservationParams.tripId!!,
            ReservationCheckParam(reservationParams.reservationId!!)
        ).map {
            val error = it.errors?.firstOrNull()
            val errorCode = error?.code
            val errorMessage = error?.message ?: "*"
            when {
                errorCode == 1001 || errorCode == 1002 -> SydarixResult.Failure(Throwable("El usuario no está en el filtro de este viaje. $errorMessage"))
                // Success needs the first result to carry an id, so a first result with a null id
                // fails even if later results have ids.
                it.body?.results?.firstOrNull()?.id != null -> SydarixResult.Success(it.body?.results?.firstOrNull()?.id!!)
                else -> SydarixResult.Failure(Throwable("No se encontraron resultados. $errorMessage"))
            }
        }.onErrorReturn {
            SydarixResult.Failure(it.cause ?: it)
        }
    }

    override fun checkCompanyReservation(
        companyReservationParams: CompanyReservationParams
    ): Observable<SydarixResult<CompanyCheckResponse>> {
        return reservationRemoteDataSource.checkCompanyReservation(
            companyReservationParams
        ).map {
            val error = it.errors?.firstOrNull()
            val errorCode = error?.code
            val errorMessage = error?.message ?: "*"
            when {
                errorCode == 1001 || errorCode == 1002 -> SydarixResult.Failure(Throwable("El usuario no está en el filtro de este viaje. $errorMessage"))
                // Results are read at the top level of this response, not under body as in the two
                // methods above.
                it.results?.firstOrNull() != null -> SydarixResult.Success(it.results?.firstOrNull()!!)
                else -> SydarixResult.Failure(Throwable("No se encontraron resultados. $errorMessage"))
            }
        }.onErrorReturn {
            SydarixResult.Failure(it.cause ?: it)
        }
    }

    override fun createReservation(
        createReservationParams: CreateReservationParams
    ): Observable<SydarixResult<UserReservation>> {
        return reservationRemoteDataSource.createCompanyReservation(
            createReservationParams
        ).map {
            val error = it.errors?.firstOrNull()
            val errorCode = error?.code
            val errorMessage = error?.message ?: "*"
            when {
                // 3004 blocks creation in addition to the two codes shared with the other methods.
                errorCode == 1001 || errorCode == 1002 || errorCode == 3004 -> SydarixResult.Failure(Throwable("El usuario no está autorizado para esta reserva. $errorMessage"))
                // Only the first result is mapped, and any further results are dropped.
                it.results?.firstOrNull() != null -> SydarixResult.Success(
                    UserReservationMapper.map(it.results?.firstOrNull()!!)
                )
                else -> SydarixResult.Failure(Throwable("No se encontraron resultados para la reserva. $errorMessage"))
            }
        }.onErrorReturn {
            SydarixResult.Failure(it.cause ?: it)
        }
    }
}

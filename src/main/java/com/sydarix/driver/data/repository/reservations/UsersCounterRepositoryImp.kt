package com.sydarix.driver.data.repository.reservations

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.counter.GetUserCounterParams
import com.sydarix.driver.data.model.counter.RegisterUserCounterParams
import com.sydarix.driver.data.model.counter.StationCounterDto
import com.sydarix.driver.data.model.counter.UserCounterDto
import com.sydarix.driver.data.repository.reservations.datasource.UsersCounterDataSource
import com.sydarix.driver.domain.entity.error.UsersCounterException
import com.sydarix.driver.domain.repository.UsersCounterRepository
import io.reactivex.Observable

/**
 * Implementación del repositorio de contador de usuarios.
 */
class UsersCounterRepositoryImp(
    private val dataSource: UsersCounterDataSource
) : UsersCounterRepository {

    /**
     * Registra el contador de usuarios en la estación y viaje indicados.
     */
    override fun registerUserCounter(params: RegisterUserCounterParams): Observable<SydarixResult<UserCounterDto>> {
        // Counter and time are wrapped in a UserCounterDto before the request is sent.
        return dataSource.registerUsers(
            tripId = params.tripId,
            stationId = params.stationId,
            params = UserCounterDto(
                count = params.counter,
                time = params.time
            )
        ).map {
            // Wrapping in Success cannot throw, so the catch never runs here; stream errors are
            // not caught and reach the subscriber.
            try {
                SydarixResult.Success(it)
            } catch (e: Throwable) {
                // Falls back to UsersCounterException when the caught error has no cause.
                SydarixResult.Failure(e.cause ?: UsersCounterException())
            }
        }
    }

    /**
     * Obtiene el contador de usuarios de la estación y viaje indicados.
     */
    override fun getUsersCounter(params: GetUserCounterParams): Observable<SydarixResult<UserCounterDto>> {
        // The data source already returns SydarixResult, so its result is passed through unchanged.
        return dataSource.loadUsersForStation(params.tripId, params.statiom, params.usersQr)
    }

    override fun getStationCounter(tripId: Int): Observable<SydarixResult<List<StationCounterDto>>> {
        // As in registerUserCounter, stream errors are not converted to Failure and reach the
        // subscriber.
        return dataSource.loadStationCounter(tripId).map {
            try {
                SydarixResult.Success(it)
            } catch (e: Exception) {
                SydarixResult.Failure(e.cause ?: UsersCounterException())
            }
        }
    }
}

/*
 * Loads a trip's stations and adds each station's user counter to them before emitting. For each
 * station list the repository emits, concatMap waits for the counter request for the same Int to
 * finish, so results come out in order. A failure from either request becomes a single Failure
 * carrying that throwable.
 */
package com.sydarix.driver.domain.usecase.station

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.domain.repository.StationRepository
import com.sydarix.driver.domain.repository.UsersCounterRepository

import io.reactivex.Observable

class GetStationsTripUseCase(
    private val stationRepository: StationRepository,
    private val usersCounterRepository: UsersCounterRepository
) : SydarixUseCase<Observable<SydarixResult<List<TripStation>>>, Int>() {

    override fun execute(params: Int): Observable<SydarixResult<List<TripStation>>> {
        return stationRepository.getStationsTrip(params).concatMap {
            when (it) {
                is SydarixResult.Success -> {
                    val stations = it.value
                    // Counts are added in place: a station with id 5 and users 2, plus a counter
                    // entry for id 5 with counter 3, ends at users 5. Entries with no matching id
                    // are skipped, and a null list stays null.
                    usersCounterRepository.getStationCounter(params).map { response ->
                        when (response) {
                            is SydarixResult.Success -> {
                                // Add each station's counted users to the matching trip station
                                response.value.forEach { stationCounter ->
                                    stations?.find { station -> stationCounter.id == station.id }
                                        ?.let { station ->
                                            station.users += stationCounter.counter
                                        }
                                }
                                SydarixResult.Success(stations)
                            }
                            is SydarixResult.Failure -> SydarixResult.Failure(response.throwable)
                        }
                    }
                }
                is SydarixResult.Failure -> {
                    Observable.just(SydarixResult.Failure(it.throwable))
                }
            }
        }
    }

}

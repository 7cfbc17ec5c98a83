/*
 * Turns station responses into SydarixResult values: an emission that is a Throwable becomes a
 * Failure carrying its cause, and any other is unwrapped, passed through StationMapper and wrapped
 * in Success.
 */
package com.sydarix.driver.data.repository.station

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.repository.station.datasource.StationRemoteDataSource
import com.sydarix.driver.data.repository.station.mapper.StationMapper
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.domain.repository.StationRepository
import com.sydarix.driver.presentation.model.TripStationParams
import io.reactivex.Observable

class StationRepositoryImp(
    private val stationRemoteDataSource: StationRemoteDataSource,
    private val stationMapper: StationMapper
) : StationRepository {

    override fun getStationsTrip(idTrip: Int): Observable<SydarixResult<List<TripStation>>> {
        return stationRemoteDataSource.getStationsTrip(idTrip).map {
            // Stations come from body.results; a null in either makes !! throw and ends the stream
            // with an error.
            when (it) {
                is Throwable -> SydarixResult.Failure(it.cause!!)
                else -> SydarixResult.Success(stationMapper.mapList(it.body?.results!!))
            }
        }
    }

    /**
     * idTrip and idStation must be non-null, since !! runs when this is called, before
     * subscription.
     */
    override fun getStation(tripStationParams: TripStationParams): Observable<SydarixResult<TripStation>> {
        return stationRemoteDataSource.getStation(
            tripStationParams.idTrip!!,
            tripStationParams.idStation!!
        ).map {
            when (it) {
                is Throwable -> SydarixResult.Failure(it.cause!!)
                else -> {
                    // Here results is read from the response itself, and only its first station is
                    // mapped.
                    val data = it.results?.first()!!
                    SydarixResult.Success(stationMapper.map(data))
                }
            }
        }
    }
}

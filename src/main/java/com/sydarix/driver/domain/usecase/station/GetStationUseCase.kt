/*
 * Fetches a single trip station by forwarding the station parameters to the station repository.
 */
package com.sydarix.driver.domain.usecase.station

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.domain.repository.StationRepository
import com.sydarix.driver.presentation.model.TripStationParams

import io.reactivex.Observable

/**
 * Keeps no state of its own beyond the repository, so every execute call is a plain forward of its
 * own params.
 */
class GetStationUseCase(
    private val stationRepository: StationRepository
) : SydarixUseCase<Observable<SydarixResult<TripStation>>, TripStationParams>() {

    override fun execute(params: TripStationParams): Observable<SydarixResult<TripStation>> {
        // Delegates unchanged, so errors arrive as SydarixResult.Failure values from the
        // repository.
        return stationRepository.getStation(params)
    }

}

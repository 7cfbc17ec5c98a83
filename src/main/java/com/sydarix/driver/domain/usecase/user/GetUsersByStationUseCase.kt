/*
 * Domain step that forwards trip-station parameters to the user repository and returns its stream
 * of station users unchanged.
 */
package com.sydarix.driver.domain.usecase.user

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.trip.UserStation
import com.sydarix.driver.domain.repository.UserRepository
import com.sydarix.driver.presentation.model.TripStationParams

import io.reactivex.Observable

class GetUsersByStationUseCase (
        private val userRepository: UserRepository
): SydarixUseCase<Observable<SydarixResult<UserStation>>, TripStationParams>() {

    /**
     * This adds no mapping, filtering or threading. Scheduling and errors are whatever the
     * repository's Observable carries.
     */
    override fun execute(params: TripStationParams): Observable<SydarixResult<UserStation>> {
        return userRepository.getUsersStation(params)
    }
}

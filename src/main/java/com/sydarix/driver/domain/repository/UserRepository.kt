/*
 * Declares user lookups: a company user's profile from GetUserParams, and the up and down counts
 * for a station from TripStationParams, the same params StationRepository.getStation takes.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.user.UserProfileResponse
import com.sydarix.driver.domain.entity.trip.UserStation
import com.sydarix.driver.presentation.model.TripStationParams
import com.sydarix.driver.presentation.ui.reservations.model.GetUserParams
import io.reactivex.Observable

interface UserRepository {
    fun getCompanyUser(userParams: GetUserParams): Observable<SydarixResult<UserProfileResponse>>
    fun getUsersStation(tripStationParams: TripStationParams): Observable<SydarixResult<UserStation>>
}

/*
 * Declares the two remote user calls the repository relies on: users at one station of a trip, and
 * a company user looked up by GetUserParams. Both are returned as an Observable of BaseResponse.
 */
package com.sydarix.driver.data.repository.user.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.UserStationResponse
import com.sydarix.driver.data.model.user.UserResponse
import com.sydarix.driver.presentation.ui.reservations.model.GetUserParams
import io.reactivex.Observable

interface UserRemoteDataSource {

    fun getUsersByStation(tripId: Int, stationId: Int):
            Observable<BaseResponse<UserStationResponse>>

    fun getUserCompany(params: GetUserParams):
            Observable<BaseResponse<UserResponse>>


}

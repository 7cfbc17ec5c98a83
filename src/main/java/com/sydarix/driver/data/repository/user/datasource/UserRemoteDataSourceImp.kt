/*
 * Implements UserRemoteDataSource by forwarding each call to UserApiService and attaching an error
 * handler with onErrorResumeNext. A failed request therefore does not end the stream with its own
 * error; the stream continues with what the handler supplies. Station lookups use
 * DriverErrorHandling, and company-user validation uses UserValidationErrorHandling.
 */
package com.sydarix.driver.data.repository.user.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.user.UserApiService
import com.sydarix.driver.data.model.route.UserStationResponse
import com.sydarix.driver.data.model.user.UserResponse
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import com.sydarix.driver.domain.entity.error.UserValidationErrorHandling
import com.sydarix.driver.presentation.ui.reservations.model.GetUserParams
import io.reactivex.Observable

class UserRemoteDataSourceImp(private val userApiService: UserApiService) : UserRemoteDataSource {

    override fun getUsersByStation(
        tripId: Int, stationId: Int
    ): Observable<BaseResponse<UserStationResponse>> {
        return userApiService.getUsersByStation(tripId, stationId)
            .onErrorResumeNext(DriverErrorHandling())
    }

    override fun getUserCompany(params: GetUserParams):
            Observable<BaseResponse<UserResponse>> {
        // Only code and routeId are taken from the params and sent.
        return userApiService.validateCompanyUser(params.code, params.routeId)
            .onErrorResumeNext(UserValidationErrorHandling())
    }
}

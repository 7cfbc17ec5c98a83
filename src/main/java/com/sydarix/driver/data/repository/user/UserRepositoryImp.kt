/*
 * Turns user API responses into SydarixResult values for the domain layer. Each public method asks
 * UserRemoteDataSource for an Observable of BaseResponse and maps each emitted response through a
 * private helper. A response that is not a Throwable becomes Success, built from the first entry
 * of results. One that is a Throwable becomes Failure with its cause. Station data also passes
 * through UserStationMapper, while company-user data is returned as the raw user profile.
 */
package com.sydarix.driver.data.repository.user

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.UserStationResponse
import com.sydarix.driver.data.model.user.UserProfileResponse
import com.sydarix.driver.data.model.user.UserResponse
import com.sydarix.driver.data.repository.user.datasource.UserRemoteDataSource
import com.sydarix.driver.data.repository.user.mapper.UserStationMapper
import com.sydarix.driver.domain.entity.trip.UserStation
import com.sydarix.driver.domain.repository.UserRepository
import com.sydarix.driver.presentation.model.TripStationParams
import com.sydarix.driver.presentation.ui.reservations.model.GetUserParams
import io.reactivex.Observable

class UserRepositoryImp(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val userStationMapper: UserStationMapper
) : UserRepository {
    override fun getUsersStation(tripStationParams: TripStationParams):
            Observable<SydarixResult<UserStation>> {
        // Both ids must be non-null. The !! checks run when this method is called, so a null id
        // throws here, before the Observable exists.
        return userRemoteDataSource
            .getUsersByStation(
                tripStationParams.idTrip!!,
                tripStationParams.idStation!!
            ).map { mapUsersStation(it) }

    }

    private fun mapUsersStation(response: BaseResponse<UserStationResponse>):
            SydarixResult<UserStation> {
        return when (response) {
            !is Throwable-> {
                // Only the first entry of results is used. An empty list throws from first(), and
                // a null list makes the !! below throw. Either exception is thrown inside map, so
                // the stream ends with an error rather than a Failure.
                val result = response.results?.first()
                val userStation = userStationMapper.map(result!!)
                SydarixResult.Success(userStation)
            }
            else -> return SydarixResult.Failure(response.cause!!)
        }
    }

    override fun getCompanyUser(userParams: GetUserParams): Observable<SydarixResult<UserProfileResponse>> {
        return userRemoteDataSource.getUserCompany(userParams)
            .map { mapCompanyUser(it) }
    }

    private fun mapCompanyUser(response: BaseResponse<UserResponse>):
            SydarixResult<UserProfileResponse> {
        return when (response) {
            !is Throwable -> {
                // The same first-entry rule applies here, and a missing user also ends the stream
                // with an error.
                val result = response.results?.first()?.user
                SydarixResult.Success(result!!)
            }
            else -> return SydarixResult.Failure(response.cause!!)
        }
    }
}

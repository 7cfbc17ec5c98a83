/*
 * Loads a trip station's user counter through two requests that run one after the other. The
 * station's users come from the user repository first. Their up count is written into the params
 * as usersQr, and the counter repository is then queried with those params.
 */
package com.sydarix.driver.domain.usecase.counter

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.counter.GetUserCounterParams
import com.sydarix.driver.data.model.counter.UserCounterDto
import com.sydarix.driver.domain.repository.UserRepository
import com.sydarix.driver.domain.repository.UsersCounterRepository
import com.sydarix.driver.presentation.model.TripStationParams

import io.reactivex.Observable

class GetUsersCounterUseCase(
	private val repository: UsersCounterRepository,
	private val userRepository: UserRepository
) : SydarixUseCase<Observable<SydarixResult<UserCounterDto>>, GetUserCounterParams>() {

	override fun execute(params: GetUserCounterParams): Observable<SydarixResult<UserCounterDto>> {

		return userRepository.getUsersStation(TripStationParams(
			idTrip = params.tripId,
			idStation = params.statiom)
		).concatMap {
			// concatMap handles each station result in arrival order and finishes one counter
			// request before it starts the next.
			when(it){
				is SydarixResult.Success ->{
					val up = it.value.up
					// A null up count is stored as 0. The caller's params object is changed here,
					// so it keeps this usersQr afterwards.
					params.usersQr = up ?: 0
					repository.getUsersCounter(params)
				}
				is SydarixResult.Failure ->{
					// A failed station lookup ends the chain with its throwable rewrapped, and the
					// counter is not requested.
					Observable.just(SydarixResult.Failure(it.throwable))
				}
			}
		}
	}

}

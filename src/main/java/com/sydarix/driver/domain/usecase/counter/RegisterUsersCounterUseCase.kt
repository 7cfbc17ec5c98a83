/*
 * Adds a new amount to a stored user counter. It reads the current count for the trip and station,
 * adds params.counter to it in place, and then registers the params. The read must come first
 * because the value sent is a running total, not the increment alone.
 */
package com.sydarix.driver.domain.usecase.counter

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.core.utils.log.Logger
import com.sydarix.driver.data.model.counter.GetUserCounterParams
import com.sydarix.driver.data.model.counter.RegisterUserCounterParams
import com.sydarix.driver.data.model.counter.UserCounterDto
import com.sydarix.driver.domain.repository.UsersCounterRepository

import io.reactivex.Observable

class RegisterUsersCounterUseCase(
	private val repository: UsersCounterRepository
) : SydarixUseCase<Observable<SydarixResult<UserCounterDto>>, RegisterUserCounterParams>() {
	override fun execute(params: RegisterUserCounterParams): Observable<SydarixResult<UserCounterDto>> {
		return repository.getUsersCounter(
			GetUserCounterParams(tripId = params.tripId, statiom = params.stationId)
		).concatMap {
			// concatMap runs one registration for each count result, in order, so no two writes
			// from this chain overlap.
			when(it){
				is SydarixResult.Success -> {
					// count may be null, and the safe call below covers that case.
					val value = it.value.count
					Logger.info("current count $value")
					// Example: stored 5 plus 3 sends 8. A missing stored count sends params.counter.
					params.counter = value?.plus(params.counter) ?: params.counter
					repository.registerUserCounter(params)
				}
				is SydarixResult.Failure -> {
					// If the read fails, nothing is registered and its throwable is passed on.
					Observable.just(SydarixResult.Failure(it.throwable))
				}

			}
		}
	}

}

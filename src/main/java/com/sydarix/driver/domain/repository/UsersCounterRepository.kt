/*
 * Declares the user counter calls: reading a counter and registering one, both returning a
 * UserCounterDto, and listing StationCounterDto entries for a trip id.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.counter.GetUserCounterParams
import com.sydarix.driver.data.model.counter.RegisterUserCounterParams
import com.sydarix.driver.data.model.counter.StationCounterDto
import com.sydarix.driver.data.model.counter.UserCounterDto
import io.reactivex.Observable

interface UsersCounterRepository {
    fun getUsersCounter(params: GetUserCounterParams)
            : Observable<SydarixResult<UserCounterDto>>

    fun registerUserCounter(params: RegisterUserCounterParams)
            : Observable<SydarixResult<UserCounterDto>>

    /**
     * Keyed by a bare trip id, not a params object like the other two calls.
     */
    fun getStationCounter(tripId: Int)
            :Observable<SydarixResult<List<StationCounterDto>>>
}

/*
 * Gives access to the driver: getDriver returns a Driver directly with no Observable, while
 * profile, seniority, ranking and completed trips each arrive as an Observable of SydarixResult.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.repository.URepository
import com.sydarix.driver.domain.entity.driver.CompletedTrips
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.entity.driver.DriverProfile
import com.sydarix.driver.domain.entity.driver.Ranking
import com.sydarix.driver.domain.entity.driver.Seniority
import io.reactivex.Observable

interface DriverInfoRepository : URepository {
    /**
     * Synchronous, so callers get the value at once rather than subscribing.
     */
    fun getDriver(): Driver
    fun getProfile(): Observable<SydarixResult<DriverProfile>>
    fun getSeniority(): Observable<SydarixResult<Seniority>>
    fun getRanking(): Observable<SydarixResult<Ranking>>
    fun getCompletedTrips(): Observable<SydarixResult<CompletedTrips>>
}

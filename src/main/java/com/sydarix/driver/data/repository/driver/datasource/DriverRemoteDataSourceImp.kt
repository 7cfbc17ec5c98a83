/*
 * Wraps each DriverApiService request so that upstream errors go through onErrorResumeNext with a
 * DriverErrorHandling, which decides what callers receive on failure. Successful responses pass
 * through unchanged.
 */
package com.sydarix.driver.data.repository.driver.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.driver.DriverApiService
import com.sydarix.driver.data.model.driver.CompletedTripsResponse
import com.sydarix.driver.data.model.driver.DriverProfileResponse
import com.sydarix.driver.data.model.driver.RankingResponse
import com.sydarix.driver.data.model.driver.SeniorityResponse
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import io.reactivex.Observable

class DriverRemoteDataSourceImp constructor(
    private val driverApiService: DriverApiService
) : DriverRemoteDatasource {
    override fun getSeniorityDriver(): Observable<BaseResponse<SeniorityResponse>> {
        // A new handler instance is created on every call rather than shared between calls.
        return driverApiService.getSeniorityDriver().onErrorResumeNext(
            DriverErrorHandling()
        )
    }

    override fun getRankingDriver(): Observable<BaseResponse<RankingResponse>> {
        return driverApiService.getRankingDriver().onErrorResumeNext(
            DriverErrorHandling()
        )
    }

    /**
     * The service call behind this method is getTotalTripsDriver, so renaming either side means
     * keeping the two names matched.
     */
    override fun getCompletedTripsDriver(): Observable<BaseResponse<CompletedTripsResponse>> {
        return driverApiService.getTotalTripsDriver().onErrorResumeNext(
            DriverErrorHandling()
        )
    }

    override fun getProfileDriver(): Observable<BaseResponse<DriverProfileResponse>> {
        return driverApiService.getProfileDriver().onErrorResumeNext(
            DriverErrorHandling()
        )
    }
}

/*
 * Declares the four remote driver queries, each returning an Observable of BaseResponse around its
 * response model. DriverRemoteDataSourceImp implements them over the API service, and
 * DriverInfoRepositoryImp maps their results.
 */
package com.sydarix.driver.data.repository.driver.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.driver.CompletedTripsResponse
import com.sydarix.driver.data.model.driver.DriverProfileResponse
import com.sydarix.driver.data.model.driver.RankingResponse
import com.sydarix.driver.data.model.driver.SeniorityResponse
import io.reactivex.Observable

interface DriverRemoteDatasource {
    fun getSeniorityDriver(): Observable<BaseResponse<SeniorityResponse>>
    fun getRankingDriver(): Observable<BaseResponse<RankingResponse>>
    fun getCompletedTripsDriver(): Observable<BaseResponse<CompletedTripsResponse>>
    fun getProfileDriver(): Observable<BaseResponse<DriverProfileResponse>>
}

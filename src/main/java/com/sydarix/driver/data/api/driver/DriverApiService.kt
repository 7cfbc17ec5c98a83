/*
 * Retrofit declarations for four GET calls that take no parameters and read the driver's profile,
 * ranking, seniority and completed trips. Each call emits its own wrapped response type through an
 * RxJava Observable.
 */
package com.sydarix.driver.data.api.driver

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.driver.CompletedTripsResponse
import com.sydarix.driver.data.model.driver.DriverProfileResponse
import com.sydarix.driver.data.model.driver.RankingResponse
import com.sydarix.driver.data.model.driver.SeniorityResponse

import io.reactivex.Observable

import retrofit2.http.GET

interface DriverApiService {

    @GET("/fleet/drivers/profile/")
    fun getProfileDriver() : Observable<BaseResponse<DriverProfileResponse>>


    @GET("/fleet/drivers/ranking/")
    fun getRankingDriver() : Observable<BaseResponse<RankingResponse>>


    @GET("/fleet/drivers/seniority/")
    fun getSeniorityDriver() : Observable<BaseResponse<SeniorityResponse>>


    @GET("/fleet/drivers/trips/")
    fun getTotalTripsDriver() : Observable<BaseResponse<CompletedTripsResponse>>


}

/*
 * Looks up users by checking a company user by code and route, and by listing the users for one
 * station of a trip.
 */
package com.sydarix.driver.data.api.user

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.route.UserStationResponse
import com.sydarix.driver.data.model.user.UserResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApiService {

    /**
     * Both code and route go in the query string, and route is an int id.
     */
    @GET("/b2b/v3/profile")
    fun validateCompanyUser(
        @Query("code") code: String,
        @Query("route") route: Int,
    ): Observable<BaseResponse<UserResponse>>

    /**
     * The trip id goes in the path and the station id in the query.
     */
    @GET("/fleet/trips/users/{trip_id}/")
    fun getUsersByStation(
        @Path("trip_id") tripId: Int,
        @Query("station") stationId: Int,
    ): Observable<BaseResponse<UserStationResponse>>
}

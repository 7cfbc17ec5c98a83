/*
 * Declares a Retrofit endpoint that fetches attendance data for one trip as an RxJava Observable
 * of an untyped Gson JsonObject.
 */
package com.sydarix.driver.data.api.ms_attendance

import com.google.gson.JsonObject
import com.sydarix.core.entity.api.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface MSAttendanceApiService {

    /**
     * The payload stays a raw JsonObject, so callers must pick out fields themselves.
     */
    @GET("/v1/drivers-assistance/trip/{trip_id}")
    fun getAttendance(
        @Path("trip_id") tripId: Int,
    ): Observable<BaseResponse<JsonObject>>
}

/*
 * Retrofit declaration of the driver login call; it posts a string map as the request body and
 * emits the wrapped driver response through an RxJava Observable.
 */
package com.sydarix.driver.data.api.auth

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.driver.DriverResponse

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST

const val AUTH_SERVICE : String = "/fleet/drivers/login/"

interface AuthenticationApiService {

  @POST(AUTH_SERVICE)
  fun doLoginDriverUser(@Body params : HashMap<String, String>) :
          Observable<BaseResponse<DriverResponse>>

}

/*
 * Sends the login credentials to the authentication API service as a two-entry string map and
 * returns that service's observable as it is.
 */
package com.sydarix.driver.data.repository.auth.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.auth.AuthenticationApiService
import com.sydarix.driver.data.model.auth.Credentials
import com.sydarix.driver.data.model.driver.DriverResponse
import io.reactivex.Observable
import java.util.HashMap

class AuthRemoteDataSourceImp(private val authApiService: AuthenticationApiService) :
    AuthRemoteDataSource {

    override fun login(credential: Credentials): Observable<BaseResponse<DriverResponse>> {
        val params: HashMap<String, String> = HashMap()
        params["email_phone"] = credential.username
        params["password"] = credential.password
        // Unlike the delay-alert and device data sources, this adds no onErrorResumeNext, so API
        // errors reach subscribers unchanged.
        return authApiService.doLoginDriverUser(params)
    }
}

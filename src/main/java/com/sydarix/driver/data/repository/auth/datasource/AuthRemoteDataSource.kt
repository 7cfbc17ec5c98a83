/*
 * Declares the remote login call: it takes credentials and returns an observable of a wrapped
 * driver response.
 */
package com.sydarix.driver.data.repository.auth.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.auth.Credentials
import com.sydarix.driver.data.model.driver.DriverResponse
import io.reactivex.Observable

interface AuthRemoteDataSource {

    fun login(credential: Credentials): Observable<BaseResponse<DriverResponse>>
}

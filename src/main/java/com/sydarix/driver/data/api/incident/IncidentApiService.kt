/*
 * Retrofit declaration that fetches the driver's incident history with a GET taking no parameters,
 * emitted as a wrapped IncidenceResponse Observable.
 */
package com.sydarix.driver.data.api.incident

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.incident.IncidenceResponse

import io.reactivex.Observable

import retrofit2.http.GET

interface IncidentApiService {

  @GET("/fleet/drivers/incidents/")
  fun getIncidentHistory() : Observable<BaseResponse<IncidenceResponse>>


}

/*
 * Declares the remote call that fetches incidence history as an Observable of the wrapped API
 * response.
 */
package com.sydarix.driver.data.repository.incidence.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.incident.IncidenceResponse

import io.reactivex.Observable

interface IncidenceDataSource {

    fun getIncidenceHistory(): Observable<BaseResponse<IncidenceResponse>>
}

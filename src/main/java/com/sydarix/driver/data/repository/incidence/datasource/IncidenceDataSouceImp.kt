/*
 * Requests the incident history from IncidentApiService. When that call errors, it resumes with
 * the observable DriverErrorHandling produces instead of ending the stream with the error.
 */
package com.sydarix.driver.data.repository.incidence.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.incident.IncidentApiService
import com.sydarix.driver.data.model.incident.IncidenceResponse
import com.sydarix.driver.domain.entity.error.DriverErrorHandling

import io.reactivex.Observable

class IncidenceDataSouceImp(private val incidenceApiService: IncidentApiService) :
    IncidenceDataSource {
    override fun getIncidenceHistory(): Observable<BaseResponse<IncidenceResponse>> {
        return incidenceApiService.getIncidentHistory().onErrorResumeNext(DriverErrorHandling())
    }
}

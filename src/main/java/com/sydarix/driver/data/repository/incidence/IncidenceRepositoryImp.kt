/*
 * Fetches the incidence history from the data source and wraps each emission as a SydarixResult.
 * The result either fails with the Throwable's cause or succeeds with the results mapped to domain
 * Incidence entities.
 */
package com.sydarix.driver.data.repository.incidence

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.repository.incidence.datasource.IncidenceDataSource
import com.sydarix.driver.data.repository.incidence.mapper.IncidenceToEntityMapper
import com.sydarix.driver.domain.entity.incidence.Incidence
import com.sydarix.driver.domain.repository.IncidenceRepository

import io.reactivex.Observable

class IncidenceRepositoryImp(
    private val incidenceDataSource: IncidenceDataSource,
    private val incidenceMapper: IncidenceToEntityMapper
) : IncidenceRepository {
    override fun getIncidenceHistory(): Observable<SydarixResult<List<Incidence>>> {
        // A null results list is replaced with an empty one, so Success then carries an empty
        // list. The output of mapList is asserted non-null, and a Throwable emission must have a
        // non-null cause.
        return incidenceDataSource.getIncidenceHistory()
            .map { response ->
                when (response) {
                    is Throwable -> SydarixResult.Failure(response.cause!!)
                    else -> SydarixResult.Success(incidenceMapper.mapList(response.results ?: mutableListOf())!!)
                }
            }
    }

}

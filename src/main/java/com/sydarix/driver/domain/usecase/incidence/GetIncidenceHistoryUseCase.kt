/*
 * Returns the incidence repository's history observable unchanged and takes no input. This class
 * adds no scheduler, mapping or error handling, so each of these comes from the repository or the
 * caller.
 */
package com.sydarix.driver.domain.usecase.incidence

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.driver.domain.entity.incidence.Incidence
import com.sydarix.driver.domain.repository.IncidenceRepository
import io.reactivex.Observable

class GetIncidenceHistoryUseCase constructor(
    private val incidenceRepository: IncidenceRepository
) : SydarixSingleUseCase<Observable<SydarixResult<List<Incidence>>>>() {
    override fun execute(): Observable<SydarixResult<List<Incidence>>> {
        return incidenceRepository.getIncidenceHistory()
    }
}

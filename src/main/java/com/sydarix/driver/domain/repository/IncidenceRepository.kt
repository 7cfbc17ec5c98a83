/*
 * Declares a single call that loads the list of past Incidence records.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.domain.entity.incidence.Incidence
import io.reactivex.Observable

interface IncidenceRepository {

    fun getIncidenceHistory(): Observable<SydarixResult<List<Incidence>>>
}

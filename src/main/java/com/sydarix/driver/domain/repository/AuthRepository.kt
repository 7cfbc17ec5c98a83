/*
 * Declares login: Credentials go in, and a Driver comes back wrapped in SydarixResult, on top of
 * URepository's contract.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.repository.URepository
import com.sydarix.driver.data.model.auth.Credentials
import com.sydarix.driver.domain.entity.driver.Driver
import io.reactivex.Observable

interface AuthRepository : URepository {
    fun login(credential: Credentials): Observable<SydarixResult<Driver>>
}

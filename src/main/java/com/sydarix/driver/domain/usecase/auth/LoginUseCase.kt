/*
 * Logs a driver in by passing the credentials unchanged to the auth repository. It returns that
 * repository's observable of the driver or failure, with no checks or mapping of its own.
 */
package com.sydarix.driver.domain.usecase.auth

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.auth.Credentials
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.repository.AuthRepository

import io.reactivex.Observable

class LoginUseCase(
  private val authRepository: AuthRepository
) : SydarixUseCase<Observable<SydarixResult<Driver>>, Credentials>() {

  override fun execute(params: Credentials): Observable<SydarixResult<Driver>> {
    return authRepository.login(params)
  }
}

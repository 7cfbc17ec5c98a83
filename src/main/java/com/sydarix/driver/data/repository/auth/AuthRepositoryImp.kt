/*
 * Logs a driver in through the remote source and reduces the response to a SydarixResult. Errors
 * first go to DriverErrorHandling. A body with a first result is saved to the session and mapped
 * to a Driver; otherwise the first error code picks the failure. Any remaining error becomes a
 * Failure, so the stream emits a result instead of failing.
 */
package com.sydarix.driver.data.repository.auth

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.model.SydarixResult.Failure
import com.sydarix.core.arch.model.SydarixResult.Success
import com.sydarix.driver.data.model.auth.Credentials
import com.sydarix.driver.data.repository.auth.datasource.AuthRemoteDataSource
import com.sydarix.driver.data.repository.driver.mapper.DriverMapper
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.entity.error.DriverErrorHandling
import com.sydarix.driver.domain.repository.AuthRepository

import io.reactivex.Observable

const val SUCCESS = 200

class AuthRepositoryImp(private val authApidataSource: AuthRemoteDataSource,
                        private val driverMapper: DriverMapper
) : AuthRepository {

    override fun login(credential: Credentials): Observable<SydarixResult<Driver>> {

        return authApidataSource
            .login(credential)
            .onErrorResumeNext(DriverErrorHandling())
            .map {
                var driver: SydarixResult<Driver>? = null
                if (it.body?.results?.firstOrNull() != null) {
                    driver = try {
                        val driverResponse = it.body?.results?.firstOrNull()
                        // The driver is saved before mapping, so if the mapper throws, the driver
                        // stays stored while the result is a Failure.
                        DriverDataSource().putDriver(driverResponse!!)
                        Success(driverMapper.map(driverResponse!!))
                    } catch (e: Exception) {
                        Failure<Driver>(Throwable("Sin información del conductor"))
                    }
                }

                if (driver == null) {
                    val errorCode = it.errors?.firstOrNull()?.code
                    // For example, code 1002 gives the wrong-credentials message, and no errors at
                    // all gives the generic message. Any other code uses the server's message, or
                    // the generic one if that message is missing.
                    when (errorCode) {
                        // wrong user or password
                        1002 -> {
                            driver = Failure(Throwable("Usuario o password incorrecto"))
                        }
                        null -> driver = Failure(Throwable("Error genérico"))
                        else -> {
                            val message = it.errors?.firstOrNull()?.message ?: "Error genérico"
                            driver = Failure(Throwable(message))
                        }
                    }
                }
                driver!!
            }
            .onErrorReturn {
                Failure(it.cause ?: it)
            }
    }
}

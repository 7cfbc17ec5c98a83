/*
 * Sends a OneSignal token update and reports the returned registration token as a SydarixResult,
 * turning a Throwable emission into a Failure with its cause.
 */
package com.sydarix.driver.data.repository.token

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.repository.token.datasource.OneSignalTokenRemoteDataSource
import com.sydarix.driver.domain.repository.OneSignalRepository
import com.sydarix.driver.presentation.model.OneSignalTokenParam
import io.reactivex.Observable

class OneSignalRepositoryImp(private val oneSignalRemoteDataSource: OneSignalTokenRemoteDataSource) :
    OneSignalRepository {

    override fun updateOneSignalToken(oneSignalTokenParam: OneSignalTokenParam): Observable<SydarixResult<String>> {
        return oneSignalRemoteDataSource.updateOneSignalToken(oneSignalTokenParam).map {
            when (it) {
                is Throwable -> SydarixResult.Failure(it.cause!!)
                else -> {
                    // Only the first result counts: if it holds registration_token "abc",
                    // Success("abc") is emitted; a null anywhere on that path makes !! throw.
                    val data = it.body?.results?.first()
                    SydarixResult.Success(data?.registration_token!!)
                }
            }
        }
    }

}

/*
 * Gets the driver's profile from the driver-info repository. It takes no parameters and returns
 * the repository's observable result unchanged, so success and failure come only from that call.
 */
package com.sydarix.driver.domain.usecase.driver

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.driver.domain.entity.driver.DriverProfile
import com.sydarix.driver.domain.repository.DriverInfoRepository

import io.reactivex.Observable

class GetProfilleUseCase(
    private val driverInfoRepository: DriverInfoRepository
) : SydarixSingleUseCase<Observable<SydarixResult<DriverProfile>>>() {
    override fun execute(): Observable<SydarixResult<DriverProfile>> {
        return driverInfoRepository.getProfile()
    }
}

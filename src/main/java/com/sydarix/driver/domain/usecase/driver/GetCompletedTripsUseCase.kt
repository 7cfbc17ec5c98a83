/*
 * Gets the driver's completed trips from the driver-info repository. It takes no parameters and
 * returns the repository's observable result as it is, with no filtering or mapping.
 */
package com.sydarix.driver.domain.usecase.driver

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.driver.domain.entity.driver.CompletedTrips
import com.sydarix.driver.domain.repository.DriverInfoRepository

import io.reactivex.Observable

class GetCompletedTripsUseCase(
  private val driverInfoRepository: DriverInfoRepository
) : SydarixSingleUseCase<Observable<SydarixResult<CompletedTrips>>>() {

  override fun execute(): Observable<SydarixResult<CompletedTrips>> {
    return driverInfoRepository.getCompletedTrips()
  }

}

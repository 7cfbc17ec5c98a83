/*
 * Gets the current driver from the driver-info repository. Unlike the other driver use cases, it
 * returns the value directly, with no observable or result wrapper.
 */
package com.sydarix.driver.domain.usecase.driver

import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.repository.DriverInfoRepository

class GetDriverUseCase(
  private val driverInfoRepository: DriverInfoRepository
) : SydarixSingleUseCase<Driver>() {

  override fun execute(): Driver {
    return driverInfoRepository.getDriver()
  }
}

/*
 * Updates the driver's device information by passing it unchanged to the device repository. It
 * returns that repository's observable string result, with no mapping or validation here.
 */
package com.sydarix.driver.domain.usecase.device

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.driver.DriverDeviceInfo
import com.sydarix.driver.domain.repository.DeviceInfoRepository

import io.reactivex.Observable

class UpdateDeviceInfoUseCase(
  private val deviceInfoRepository: DeviceInfoRepository
) : SydarixUseCase<Observable<SydarixResult<String>>, DriverDeviceInfo>() {

  override fun execute(params: DriverDeviceInfo): Observable<SydarixResult<String>> {
    return deviceInfoRepository.updateDeviceInfo(params)
  }
}

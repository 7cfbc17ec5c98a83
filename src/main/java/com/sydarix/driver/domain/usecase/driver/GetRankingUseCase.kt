/*
 * Gets the driver's ranking from the driver-info repository. It takes no parameters and returns
 * the repository's observable result unchanged, without any mapping or error handling here.
 */
package com.sydarix.driver.domain.usecase.driver

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.driver.domain.entity.driver.Ranking
import com.sydarix.driver.domain.repository.DriverInfoRepository

import io.reactivex.Observable

class GetRankingUseCase(
  private val driverInfoRepository: DriverInfoRepository
) : SydarixSingleUseCase<Observable<SydarixResult<Ranking>>>() {
  override fun execute(): Observable<SydarixResult<Ranking>> {
    return driverInfoRepository.getRanking()
  }

}

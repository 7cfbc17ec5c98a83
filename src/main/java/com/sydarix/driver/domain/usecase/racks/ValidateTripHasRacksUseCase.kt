/*
 * Works like ValidateRouteHasRacksUseCase but for trips: it forwards TripHasRackParams to the
 * racks repository's tripHasRacks. It returns the SydarixResult<Boolean> observable unchanged,
 * adding no scheduler or mapping.
 */
package com.sydarix.driver.domain.usecase.racks

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.racks.TripHasRackParams
import com.sydarix.driver.domain.repository.RacksRepository
import io.reactivex.Observable

class ValidateTripHasRacksUseCase constructor(
    private val racksRepository: RacksRepository,
) : SydarixUseCase<Observable<SydarixResult<Boolean>>, TripHasRackParams>() {
    override fun execute(params: TripHasRackParams): Observable<SydarixResult<Boolean>> {
        return racksRepository.tripHasRacks(params)
    }
}

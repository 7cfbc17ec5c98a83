/*
 * Asks whether a route has racks by forwarding RouteHasRackParams to routeHasRacks. The Boolean
 * answer comes back wrapped in SydarixResult.
 */
package com.sydarix.driver.domain.usecase.racks

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.racks.RouteHasRackParams
import com.sydarix.driver.domain.repository.RacksRepository
import io.reactivex.Observable

class ValidateRouteHasRacksUseCase constructor(
    private val racksRepository: RacksRepository,
) : SydarixUseCase<Observable<SydarixResult<Boolean>>, RouteHasRackParams>() {
    /**
     * The repository's observable is returned unchanged, with no scheduler or mapping added.
     */
    override fun execute(params: RouteHasRackParams): Observable<SydarixResult<Boolean>> {
        return racksRepository.routeHasRacks(params)
    }
}

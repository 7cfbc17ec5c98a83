/*
 * Fetches a list of rack reservations by forwarding GetRacksReservationsParams to the racks
 * repository's getReservations.
 */
package com.sydarix.driver.domain.usecase.racks

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.domain.entity.racks.GetRacksReservationsParams
import com.sydarix.driver.domain.repository.RacksRepository
import io.reactivex.Observable

class GetRacksReservationsUseCase constructor(
    private val racksRepository: RacksRepository,
) : SydarixUseCase<Observable<SydarixResult<List<RackDto>>>, GetRacksReservationsParams>() {
    /**
     * Returns the repository's observable unchanged, so an empty list or a Failure result reaches
     * the caller as is.
     */
    override fun execute(params: GetRacksReservationsParams): Observable<SydarixResult<List<RackDto>>> {
        return racksRepository.getReservations(params)
    }
}

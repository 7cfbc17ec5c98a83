/*
 * Fetches one rack reservation by forwarding GetRackReservationParams to the racks repository's
 * getUserReservation and returning its observable unchanged.
 */
package com.sydarix.driver.domain.usecase.racks

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.domain.entity.racks.GetRackReservationParams
import com.sydarix.driver.domain.repository.RacksRepository
import io.reactivex.Observable

class GetRackReservationUseCase constructor(
    private val racksRepository: RacksRepository,
) : SydarixUseCase<Observable<SydarixResult<RackDto>>, GetRackReservationParams>() {
    /**
     * No scheduler or mapping is added, so the RackDto result is emitted on whatever thread the
     * repository uses.
     */
    override fun execute(params: GetRackReservationParams): Observable<SydarixResult<RackDto>> {
        return racksRepository.getUserReservation(params)
    }
}

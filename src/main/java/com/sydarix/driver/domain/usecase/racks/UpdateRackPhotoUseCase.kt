/*
 * Updates the photo on a rack by handing UpdatePhotoRacksParams to the repository's
 * updatedPhotoToRack and returning its RackPhotoDto result observable.
 */
package com.sydarix.driver.domain.usecase.racks

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.racks.RackPhotoDto
import com.sydarix.driver.domain.entity.racks.UpdatePhotoRacksParams
import com.sydarix.driver.domain.repository.RacksRepository
import io.reactivex.Observable

class UpdateRackPhotoUseCase constructor(
    private val repository: RacksRepository,
) : SydarixUseCase<Observable<SydarixResult<RackPhotoDto>>, UpdatePhotoRacksParams>() {
    /**
     * Adds no scheduler, retry or mapping, so the caller handles threading and failure.
     */
    override fun execute(params: UpdatePhotoRacksParams): Observable<SydarixResult<RackPhotoDto>> {
        return repository.updatedPhotoToRack(params)
    }
}

/*
 * Uploads a rack photo by passing UploadPhotoRackParams to the racks repository's uploadPhoto and
 * returning its UploadPhotoDto result observable.
 */
package com.sydarix.driver.domain.usecase.racks

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.data.model.racks.UploadPhotoDto
import com.sydarix.driver.domain.entity.racks.UploadPhotoRackParams
import com.sydarix.driver.domain.repository.RacksRepository
import io.reactivex.Observable

class UploadPhotoRackUseCase constructor(
    private val racksRepository: RacksRepository,
) : SydarixUseCase<Observable<SydarixResult<UploadPhotoDto>>, UploadPhotoRackParams>() {
    /**
     * UpdateRackPhotoUseCase calls updatedPhotoToRack instead; like that class, this one adds no
     * scheduler or mapping.
     */
    override fun execute(params: UploadPhotoRackParams): Observable<SydarixResult<UploadPhotoDto>> {
        return racksRepository.uploadPhoto(params)
    }
}

/*
 * Declares the remote call that uploads a rack photo and returns the server's raw BaseResponse,
 * which RacksRepositoryImp unwraps into a SydarixResult.
 */
package com.sydarix.driver.data.repository.racks.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.racks.UploadPhotoDto
import com.sydarix.driver.domain.entity.racks.UploadPhotoRackParams
import io.reactivex.Observable

interface RackUploadPhotoRemoteDataSource {

    fun uploadPhoto(params: UploadPhotoRackParams): Observable<BaseResponse<UploadPhotoDto>>
}

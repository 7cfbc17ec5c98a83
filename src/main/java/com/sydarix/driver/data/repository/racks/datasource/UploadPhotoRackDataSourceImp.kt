/*
 * Uploads a rack photo for a reservation as one multipart part and returns the service's response
 * stream unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.sydarix.driver.data.repository.racks.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.api.racks.UploadRackPhotoApiService
import com.sydarix.driver.data.model.racks.UploadPhotoDto
import com.sydarix.driver.domain.entity.racks.UploadPhotoRackParams

import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadPhotoRackDataSourceImp(
    private val apiService: UploadRackPhotoApiService
) : RackUploadPhotoRemoteDataSource {
    override fun uploadPhoto(params: UploadPhotoRackParams): Observable<BaseResponse<UploadPhotoDto>> {
        // The part is named "file" and carries the reservation id as its filename, so the server
        // gets the reservation from the filename rather than from a separate form field.
        val part = MultipartBody.Part.createFormData(
            "file",
            params.reservationId.toString(),
            RequestBody.create(MediaType.parse("multipart/form-data"), params.file)
        )
        // Unlike the reservation sources, no error mapping is applied here, so network and HTTP
        // errors reach the subscriber as they are.
        return apiService.uploadPhoto(part)
    }
}

/*
 * Declares a Retrofit multipart upload for a rack photo; the storage provider and bucket are fixed
 * into the request's query string.
 */
package com.sydarix.driver.data.api.racks

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.racks.UploadPhotoDto

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * These must stay const, because annotation arguments accept only compile-time constants, and both
 * are interpolated into the POST path.
 */
private const val provider = "gcp"
private const val bucket = "sydarix-bike-racks"

interface UploadRackPhotoApiService {

    @Multipart
    @POST("/v1?provider=$provider&bucket=$bucket")
    fun uploadPhoto(
        @Part file: MultipartBody.Part,
    ): Observable<BaseResponse<UploadPhotoDto>>
}

/*
 * Pairs a photo file with a reservation id, the file marked with Retrofit's Part annotation.
 */
package com.sydarix.driver.domain.entity.racks

import java.io.File

import retrofit2.http.Part

data class UploadPhotoRackParams(
    @Part var file: File,
    var reservationId: Int
)

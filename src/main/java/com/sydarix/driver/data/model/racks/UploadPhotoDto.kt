package com.sydarix.driver.data.model.racks

import com.google.gson.annotations.SerializedName

/**
 * The upload answer; message carries the stored photo's URL.
 */
class UploadPhotoDto(@SerializedName("message") var message: String?)

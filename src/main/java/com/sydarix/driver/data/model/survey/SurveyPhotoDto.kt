/*
 * Pairs a photo URL, keyed "url" in JSON, with a question id.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyPhotoDto(
    @SerializedName(value = "url")
    var url: String,
    var questionId: String,
)

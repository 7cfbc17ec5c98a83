/*
 * Groups a photo file and its name with its survey and question ids.
 */
package com.sydarix.driver.data.model.survey

import java.io.File
import retrofit2.http.Part

data class SurveyPhotoParams (
    var questionId: String,
    var surveyId: String,
    @Part val file: File,
    val name: String
)

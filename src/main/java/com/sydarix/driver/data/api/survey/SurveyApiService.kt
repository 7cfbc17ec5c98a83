/*
 * Covers a driver's daily survey: fetching a survey by id, sending today's answers, uploading a
 * photo under the survey's answers and reading back today's answers to check completion. Survey
 * ids are strings and driver ids are ints, both passed in the path.
 */
package com.sydarix.driver.data.api.survey

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.survey.SurveyAnswerDto
import com.sydarix.driver.data.model.survey.SurveyAnswerParams
import com.sydarix.driver.data.model.survey.SurveyDto
import com.sydarix.driver.data.model.survey.SurveyPhotoDto

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface SurveyApiService {

    @GET("/survey/{survey_id}")
    fun getSurvey(
        @Path ("survey_id") surveyId: String
    ): Observable<BaseResponse<SurveyDto>>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's own path rather
     * than its root.
     */
    @POST ("survey/{survey_id}/answers/today/{driver_id}")
    fun sendSurvey(
        @Path ("survey_id") surveyId: String,
        @Path ("driver_id") driverId: Int,
        @Body answer: SurveyAnswerParams,
    ): Observable<BaseResponse<SurveyAnswerDto>>

    @Multipart
    @POST ("survey/{survey_id}/answers/uploads")
    /**
     * The part is nullable, and Retrofit skips a null part, so the request can be sent without a
     * file.
     */
    fun uploadPhoto(
        @Path ("survey_id") surveyId: String,
        @Part file: MultipartBody.Part?
    ): Observable<BaseResponse<SurveyPhotoDto>>

    @GET ("/survey/{survey_id}/answers/today/{driver_id}")
    /**
     * The caller decides whether the survey is complete from the returned list of today's answers
     * for that driver.
     */
    fun validateCompleteSurvey(
        @Path ("survey_id") surveyId: String,
        @Path ("driver_id") driverId: Int
    ): Observable<BaseResponse<List<SurveyAnswerDto>>>
}

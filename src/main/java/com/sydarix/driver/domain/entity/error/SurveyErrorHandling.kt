/*
 * Maps a failed survey request to a Throwable from the HTTP status alone, without reading the
 * body.
 */
package com.sydarix.driver.domain.entity.error

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.core.error.ErrorHandling
import com.sydarix.driver.domain.entity.error.survey.CompleteSurveyException

class SurveyErrorHandling<T> : ErrorHandling<BaseResponse<T>>() {
    override fun getResponseState(errorBody: String?, code: Int): Throwable {
        return try {
            // 404 becomes CompleteSurveyException; every other status, 422 included, becomes a
            // DriverApiException carrying that status.
            when (code) {
                COMPLETE_SURVEY -> CompleteSurveyException()
                else -> DriverApiException(code)
            }
        } catch (e: Throwable) {
            when (code) {
                COMPLETE_SURVEY -> CompleteSurveyException()
                INCOMPLETE_SURVEY -> CompleteSurveyException()
                else -> getErrorByHttpCode(code)
            }
        }
    }

    /**
     * HTTP statuses, compared with the code argument rather than anything in the body.
     */
    companion object {
        const val COMPLETE_SURVEY = 404
        const val INCOMPLETE_SURVEY   = 422
    }
}

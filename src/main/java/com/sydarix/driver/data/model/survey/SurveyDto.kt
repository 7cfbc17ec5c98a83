/*
 * Survey model: an id, instruction and completion steps, and its questions.
 */
package com.sydarix.driver.data.model.survey

data class SurveyDto(
    var _id: String,
    var instructions: SurveyStepDto,
    var completion: SurveyStepDto,
    var questions: List<Question>,
)

/*
 * Holds one answer with its start and end dates, all kept as plain strings.
 */
package com.sydarix.driver.data.model.survey

data class SurveyAnswerDto(
    var id: String,
    var start_date: String,
    var end_date: String,
    var answer: String
)

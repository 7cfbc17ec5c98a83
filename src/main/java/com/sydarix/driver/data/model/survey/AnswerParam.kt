/*
 * Pairs an answer string with its question_id and with start and end date strings.
 */
package com.sydarix.driver.data.model.survey

data class AnswerParam(
    var question_id: String,
    var start_date: String,
    var end_date: String,
    var answer: String
)

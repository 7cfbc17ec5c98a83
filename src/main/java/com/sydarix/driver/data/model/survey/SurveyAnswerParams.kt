/*
 * Wraps AnswerParam entries, which Gson writes under the JSON key "answers".
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class SurveyAnswerParams(
    @SerializedName(value = "answers")
    var answers: List<AnswerParam>,
)

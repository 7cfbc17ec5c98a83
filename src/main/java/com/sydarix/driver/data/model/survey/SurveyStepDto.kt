/*
 * Holds one survey step's title, body text and button label.
 */
package com.sydarix.driver.data.model.survey

data class SurveyStepDto(
    var title: String,
    var text: String,
    var button_text: String
)

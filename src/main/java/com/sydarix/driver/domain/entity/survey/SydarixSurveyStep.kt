/*
 * Holds the title, text and button text used for a survey's instructions or completion step.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixSurveyStep(
        var title: String,
        var text: String,
        var button_text: String
)

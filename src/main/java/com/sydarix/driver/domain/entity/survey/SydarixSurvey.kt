/*
 * Groups a survey's questions between an instructions step and a completion step.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixSurvey(
    var id: String,
    var instructions: SydarixSurveyStep,
    var completion: SydarixSurveyStep,
    var questions: List<SydarixQuestion>
)

package com.sydarix.driver.domain.entity.survey

/**
 * Time question for a survey. default_time sits outside the SydarixQuestion contract, so code
 * holding only SydarixQuestion cannot read it.
 */
data class SydarixTimeQuestion(
    var default_time: String,

    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String
): SydarixQuestion

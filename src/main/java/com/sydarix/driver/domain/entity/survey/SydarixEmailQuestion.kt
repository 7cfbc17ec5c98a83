package com.sydarix.driver.domain.entity.survey

/**
 * Email answer variant of SydarixQuestion; hint is its only field beyond the shared question
 * properties.
 */
data class SydarixEmailQuestion(
    var hint: String,
    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String
) : SydarixQuestion

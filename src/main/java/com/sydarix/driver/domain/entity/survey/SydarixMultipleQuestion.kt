/*
 * Multiple-choice variant of SydarixQuestion, holding the choice strings and the default
 * selections alongside the shared question properties.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixMultipleQuestion(
    var choices: List<String>,
    var defaultSelections: List<String>,
    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String
) : SydarixQuestion

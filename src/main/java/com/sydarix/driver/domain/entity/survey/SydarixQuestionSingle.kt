/*
 * Holds a survey question with a string option list and a default selection; its shape matches the
 * picker question under another list name.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixQuestionSingle(
    var mutableList: List<String>,
    var default_selection: String,

    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String,
) : SydarixQuestion

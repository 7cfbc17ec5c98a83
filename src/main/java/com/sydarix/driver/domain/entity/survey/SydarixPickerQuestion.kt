/*
 * Holds a survey question that offers a fixed list of string choices and a default selection, plus
 * the shared question fields.
 */
package com.sydarix.driver.domain.entity.survey

/**
 * As a data class, its equals, hashCode and copy cover every listed property.
 */
data class SydarixPickerQuestion(
    var choices: List<String>,
    var default_selection: String,

    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String,
) : SydarixQuestion

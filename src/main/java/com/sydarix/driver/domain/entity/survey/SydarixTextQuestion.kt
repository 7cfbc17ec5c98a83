/*
 * Models a question that adds hint and max_lines to the six SydarixQuestion properties it
 * overrides; max_lines is held as a String, not a number.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixTextQuestion(
        var max_lines: String,
        var hint: String,
        override var id: String,
        override var title: String,
        override var question: String,
        override var questionType: String,
        override var isOptional: Boolean,
        override var buttonText: String
) : SydarixQuestion

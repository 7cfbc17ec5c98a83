/*
 * Models a question that adds only a hint to the six SydarixQuestion properties it overrides, all
 * of them mutable.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixSimpleQuestion(
        var hint: String,
        override var id: String,
        override var title: String,
        override var question: String,
        override var questionType: String,
        override var isOptional: Boolean,
        override var buttonText: String

) : SydarixQuestion

/*
 * Integer answer variant of SydarixQuestion; adds a default Int and a hint to the shared question
 * properties.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixIntegerQuestion(
    var default: Int,
    var hint: String,
    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String
) : SydarixQuestion

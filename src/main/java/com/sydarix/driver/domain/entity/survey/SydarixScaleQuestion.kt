/*
 * Holds a numeric scale question with integer bounds, a starting value, a step, an orientation
 * string and text for each end.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixScaleQuestion(
    var minValue: Int,
    var maxValue: Int,
    var defaultValue: Int,
    var step: Int,
    var orientation: String,

    var minDescription: String,
    var maxDescription: String,

    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String,
) : SydarixQuestion

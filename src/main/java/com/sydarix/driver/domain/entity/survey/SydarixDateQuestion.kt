/*
 * Survey question answered with a date; its minimum, maximum and default dates are kept as plain
 * strings.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixDateQuestion(
    var min_date:String,
    var max_date:String,
    var default_date:String,
    override var id:String,
    override var title:String,
    override var question:String,
    override var questionType:String,
    override var isOptional:Boolean,
    override var buttonText:String
):SydarixQuestion{}

package com.sydarix.driver.domain.entity.survey

/**
 * Yes/no question; positive_description and negative_description hold the text for the two answers
 * alongside the shared SydarixQuestion fields.
 */
data class SydarixBinaryQuestion(
    var positive_description:String,
    var negative_description:String,
    override var id:String,
    override var title:String,
    override var question:String,
    override var questionType:String,
    override var isOptional:Boolean,
    override var buttonText:String
):SydarixQuestion{}

/*
 * Photo answer variant of SydarixQuestion; as in the email variant, hint is its only field beyond
 * the shared properties.
 */
package com.sydarix.driver.domain.entity.survey

data class SydarixPhotoQuestion(
    var hint: String,
    override var id: String,
    override var title: String,
    override var question: String,
    override var questionType: String,
    override var isOptional: Boolean,
    override var buttonText: String
) : SydarixQuestion

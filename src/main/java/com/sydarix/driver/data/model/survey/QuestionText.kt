/*
 * Survey question model with text-specific settings; Gson fills id from the JSON key "_id".
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Differs from QuestionTime only in the type of its configuration.
 */
data class QuestionText(
    @SerializedName(value = "_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Text
) : Question

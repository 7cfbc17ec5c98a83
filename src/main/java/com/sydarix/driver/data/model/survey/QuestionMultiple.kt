/*
 * Survey question model read by Gson, whose configuration is a Configuration.MultipleChoice.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Gson reads id from the JSON key "_id", and matches the other properties to keys of the same
 * name.
 */
data class QuestionMultiple(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.MultipleChoice
) : Question

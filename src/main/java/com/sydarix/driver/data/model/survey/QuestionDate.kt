/*
 * Survey question whose configuration is Configuration.Date and is otherwise shaped like
 * QuestionBinary.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Gson reads id from _id, and the other names map unchanged.
 */
data class QuestionDate(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Date,
) : Question

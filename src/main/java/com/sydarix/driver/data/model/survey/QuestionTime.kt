/*
 * Survey question model whose configuration is a Configuration.Time; Gson fills id from the JSON
 * key "_id".
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Has the same Question fields as QuestionText; only the configuration type differs.
 */
data class QuestionTime(
    @SerializedName(value = "_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Time
) : Question

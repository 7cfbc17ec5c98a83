/*
 * Survey question model filled by Gson that implements the shared Question properties.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

/**
 * It differs from the other question classes only in its configuration type,
 * Configuration.Integer.
 */
data class QuestionInteger(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Integer
) : Question

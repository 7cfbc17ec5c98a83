/*
 * Survey question whose configuration is Configuration.Binary, with id filled from the JSON _id
 * field.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

/**
 * Only id is renamed; the other properties match JSON keys by name.
 */
data class QuestionBinary(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Binary,
) : Question

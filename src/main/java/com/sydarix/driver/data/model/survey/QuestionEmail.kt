/*
 * Models one survey question that Gson reads from JSON, with the key "_id" filling id and
 * configuration taking the Configuration.Email shape.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionEmail(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Email
) : Question

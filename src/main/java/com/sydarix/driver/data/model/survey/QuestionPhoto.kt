/*
 * Survey question model whose configuration is a Configuration.Photo; as a data class, its equals,
 * hashCode and copy cover all seven properties.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionPhoto(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Photo
) : Question

/*
 * Holds survey question data filled by Gson: the JSON key "_id" maps to id, other keys must match
 * field names exactly, and configuration is typed Configuration.Picker.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionPicker(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Picker
): Question

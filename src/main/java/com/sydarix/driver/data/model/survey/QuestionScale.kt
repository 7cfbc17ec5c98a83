/*
 * Gson builds this Question from JSON, reading "_id" into id and every other key by its field
 * name; configuration holds a Configuration.Scale.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionScale(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Scale
): Question

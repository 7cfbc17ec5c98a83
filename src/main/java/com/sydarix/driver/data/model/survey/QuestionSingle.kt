/*
 * Same shape as the other shown Question classes, differing only in configuration, which Gson
 * deserializes into Configuration.SingleChoice; the "_id" key supplies id.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionSingle(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.SingleChoice
): Question

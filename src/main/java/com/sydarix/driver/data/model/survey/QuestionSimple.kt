/*
 * Data holder for a Question whose configuration deserializes as Configuration.Simple; Gson
 * matches unannotated fields to JSON keys spelled exactly like them.
 */
package com.sydarix.driver.data.model.survey

import com.google.gson.annotations.SerializedName

data class QuestionSimple(
    @SerializedName("_id")
    override var id: String,
    override var title: String,
    override var text: String,
    override var format: String,
    override var is_optional: Boolean,
    override var button_text: String,
    val configuration: Configuration.Simple
): Question

/*
 * QuestionBinary and QuestionDate share these fields, and each adds its own configuration.
 */
package com.sydarix.driver.data.model.survey

interface Question {
    var id: String
    var title: String
    var text: String
    var format: String
    var is_optional: Boolean
    var button_text: String
}

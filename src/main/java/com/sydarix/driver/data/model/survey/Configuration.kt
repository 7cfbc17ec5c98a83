/*
 * Holds per-question input settings as a closed set of variants, so a `when` over a Configuration
 * can be exhaustive without an else branch; every field is a mutable var.
 */
package com.sydarix.driver.data.model.survey

sealed class Configuration {
    /**
     * max_lines is stored as a String, so code needing a line count must parse it.
     */
    data class Text(
        var max_lines: String,
        var hint: String
    ): Configuration()

    data class Integer(
        var default: Int,
        var hint: String
    ): Configuration()

    /**
     * Nothing here keeps default_value within min_value..max_value or aligned to step; callers
     * must keep these consistent.
     */
    data class Scale(
        var min_value: Int,
        var max_value: Int,
        var default_value: Int,
        var step: Int,
        var orientation: String,
        var min_description: String,
        var max_description: String
    ):Configuration()

    data class MultipleChoice(
        var choices: List<String>,
        var default_selections: List<String>
    ):Configuration()

    data class SingleChoice(
        var choices: List<String>,
        var default_selection: String
    ):Configuration()

    data class Binary(
        var positive_description: String,
        var negative_description: String
    ):Configuration()

    data class Picker(
        var choices: List<String>,
        var default_selection: String
    ):Configuration()

    /**
     * These dates, like default_time in Time, are plain Strings with no enforced format or min/max
     * ordering.
     */
    data class Date(
        var min_date: String,
        var max_date: String,
        var default_date: String
    ):Configuration()

    data class Time(
        var default_time: String
    ):Configuration()

    data class Email(
        var hint: String
    ):Configuration()

    data class Photo(
        var hint: String
    ):Configuration()

    data class Simple(
        var hint: String
    ):Configuration()


}

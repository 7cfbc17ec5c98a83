/*
 * Gson-mapped reply for one incident report. It holds the chosen options as OptionResponse
 * entries, several nullable text fields and two approval flags.
 */
package com.sydarix.driver.data.model.incident

import com.google.gson.annotations.SerializedName

/**
 * Property names match the JSON keys directly. Gson builds these objects without running Kotlin's
 * null checks, so a missing key can still leave a non-null-typed field null.
 */
data class IncidenceResponse (
    @SerializedName("id")
    var id: Int,

    @SerializedName("incident_option")
    var incident_option: List<OptionResponse>,

    @SerializedName("incident")
    var incident: String?,

    @SerializedName("created")
    var created: String,

    @SerializedName("driver")
    var driver: String?,

    @SerializedName("reporter")
    var reporter: String?,

    @SerializedName("report_with")
    var report_with: List<String>?,

    @SerializedName("strike_level")
    var strike_level: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("is_approved")
    var is_approved: Boolean,

    @SerializedName("is_partner")
    var is_partner: Boolean
)

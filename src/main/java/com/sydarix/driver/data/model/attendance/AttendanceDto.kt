/*
 * Gson model for one attendance record of a driver, with each field mapped to its JSON key.
 */
package com.sydarix.driver.data.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields allow absent or null keys; Gson bypasses Kotlin constructors, so a missing key
 * can still leave a non-null field null.
 */
data class AttendanceDto(

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("is_attending")
    val is_attending: Boolean?,

    @SerializedName("reason")
    val reason: String?,

    @SerializedName("attendance_date")
    val attendance_date: String,

    @SerializedName("driver_id")
    val driver_id: Int,

    @SerializedName("is_active")
    val is_active: Boolean,

    @SerializedName("created")
    val created: String?,

    @SerializedName("first_trip_datetime")
    val first_trip_datetime: String?,

)

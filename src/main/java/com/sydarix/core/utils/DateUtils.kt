package com.sydarix.core.utils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Offsets are parsed with Z, a numeric form like -0600, not a literal Z suffix.
 */
const val UTC_DATE_SYDARIX_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

/**
 * The following function return the current date
 */
fun getNowDate() = Date()

/**
 * The following function return the tomorrow date
 */
fun getTomorrowDate() = Date(getNowDate().time + 24 * 60 * 60 * 1000)


/**
 *  The following function return a date parsed to the especified format
 *  @param date Date to parse to string
 *  @param format Format of the new date
 */
fun dateToSingleFormat(date: Date?, format: String): String {

    var dateString = ""

    // A null date yields an empty string.
    try {
        val sdf = SimpleDateFormat(format)
        dateString = sdf.format(date)

    } catch (e: Exception) {
    }

    return dateString
}


/**
 *  The following function return a date parsed to the especified format
 *  @param date Date to parse to string
 *  @param oldFormat Format of the given date
 *  @param newformat Format of the new date
 */

fun dateToSingleFormat(date: String?, oldFormat: String, newformat: String): String {
    var dateString = ""
    try {
        val oldDateFormat = SimpleDateFormat(oldFormat)
        // A null or unparseable input yields an empty string instead of a failure.
        val oldDate = oldDateFormat.parse(date)
        val newDateFormat = SimpleDateFormat(newformat)
        dateString = newDateFormat.format(oldDate)
    } catch (e: Exception) {
    }

    return dateString
}

/**
 *  The following function return a date parsed from a string with the especified format
 *  @param date String to parse to date
 *  @param format Format of the given string
 */

fun stringToDateFormat(date: String?, format: String): Date? {
    // Returns null when the text does not match the format.
    var fecha: Date? = null
    try {
        val parseador = SimpleDateFormat(format)
        fecha = parseador.parse(date)
    } catch (e: Exception) {
    }

    return fecha
}

fun getHourString(date: String?): String {

    return dateToSingleFormat(date, UTC_DATE_SYDARIX_FORMAT, "HH:mm")

}


fun getCompleteHourString(date: String?): String {

    return dateToSingleFormat(date, UTC_DATE_SYDARIX_FORMAT, "hh:mm a")

}

fun getHourAmOrPmString(date: String?): String {

    return dateToSingleFormat(date, UTC_DATE_SYDARIX_FORMAT, "a")

}

@JvmName("dateToSingleFormatOf")
fun Date.dateToSingleFormat(format: String): String = dateToSingleFormat(this, format)

@JvmName("hourStringOf")
fun String?.getHourString(): String = getHourString(this)

@JvmName("hourAmOrPmStringOf")
fun String?.getHourAmOrPmString(): String = getHourAmOrPmString(this)

/*
 * Date helpers built on SimpleDateFormat with the device's default locale, creating a new
 * formatter on each call. dateStringToDate combines an HH:mm time of day with today's date; the
 * other helpers format dates with fixed or given patterns.
 */
package com.sydarix.driver.presentation.driver_utils

import com.sydarix.core.utils.getNowDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

const val COUNTER_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

object DateUtils {

    private const val HOUR_REMOTE_CONFIG_FORMAT = "HH:mm"
    private const val DATE_SURVEY_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val DATE_TIME_SYDARIX_FORMAT = "yyyy-MM-dd"
    const val DATE_SYDARIX_FORMAT = "dd-MMMM-yyyy"
    const val HOUR_SYDARIX_12H_FORMAT = "h:mm a"

    fun getDateRemoteConfigFormat(): SimpleDateFormat {
        return SimpleDateFormat(HOUR_REMOTE_CONFIG_FORMAT, Locale.getDefault())
    }

    fun getCalendar(): Calendar {
        return Calendar.getInstance(Locale.getDefault())
    }

    fun dateStringToDate(hour: String): Date {
        val dateNow = getCalendar()
        dateNow.time = getNowDate()
        val hourCalendar = getCalendar()
        // Throws ParseException when hour does not match HH:mm. Only hour and minute are replaced,
        // so seconds and milliseconds stay from now: "07:30" at 14:12:45 gives today at 07:30:45.
        hourCalendar.time = getDateRemoteConfigFormat().parse(hour)
        dateNow.set(Calendar.HOUR_OF_DAY, hourCalendar.get(Calendar.HOUR_OF_DAY))
        dateNow.set(Calendar.MINUTE, hourCalendar.get(Calendar.MINUTE))
        return dateNow.time
    }

    fun dateToString(date: Date): String {
        return SimpleDateFormat(DATE_SURVEY_FORMAT, Locale.getDefault()).format(date)
    }

    fun dateToString(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.getDefault()).format(date)
    }
}

/*
 * Converts an attendance DTO into an AttendanceConfirmation by parsing the attendance day and
 * first trip time and copying the attending flag and driver id.
 */
package com.sydarix.driver.data.repository.attendance.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.core.utils.stringToDateFormat
import com.sydarix.driver.data.model.attendance.AttendanceDto
import com.sydarix.driver.domain.entity.attendance.AttendanceConfirmation
import com.sydarix.driver.presentation.driver_utils.DateUtils

class AttendanceToDomainMapper :
    IMapper<AttendanceDto, AttendanceConfirmation>() {

    override fun map(input: AttendanceDto): AttendanceConfirmation {
        val firstTripDateTime = DateUtils.dateStringToDate(input.first_trip_datetime ?: "")
        val attendanceDate = stringToDateFormat(input.attendance_date, "yyyy-MM-dd")
        // Unlike the status mapper, this throws on a null is_attending, so call it only for
        // records the driver has already answered.
        return AttendanceConfirmation(
            is_attending = input.is_attending!!,
            attendanceDay = attendanceDate!!,
            first_trip_hour = firstTripDateTime,
            driver_id = input.driver_id)

    }
}

/*
 * Turns an attendance DTO into an AttendanceStatus that holds whether the driver has answered, the
 * attendance day and the first trip time.
 */
package com.sydarix.driver.data.repository.attendance.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.core.utils.stringToDateFormat
import com.sydarix.driver.data.model.attendance.AttendanceDto
import com.sydarix.driver.domain.entity.attendance.AttendanceStatus
import com.sydarix.driver.presentation.driver_utils.DateUtils

class AttendanceDtoToAttendanceStatusMapper :
    IMapper<AttendanceDto, AttendanceStatus>() {

    override fun map(input: AttendanceDto): AttendanceStatus {
        // A null first trip time becomes an empty string before parsing.
        val firstTripDateTime = DateUtils.dateStringToDate(input.first_trip_datetime ?: "")
        val attendanceDate = stringToDateFormat(input.attendance_date, "yyyy-MM-dd")
        // 0 when the driver already answered the attendance, 1 when it is still pending
        val status = if (input.is_attending != null) AttendanceStatus.ATTENDANCE_CONFIRMED
        else AttendanceStatus.ATTENDANCE_NOT_COFIRMED
        // If attendance_date does not parse as yyyy-MM-dd and gives null, the !! throws.
        return AttendanceStatus(status,
                                attendanceDate!!,
                                firstTripDateTime)
    }
}

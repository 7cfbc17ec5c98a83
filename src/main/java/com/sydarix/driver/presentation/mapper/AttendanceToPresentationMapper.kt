/*
 * Converts an attendance status into a confirmation item holding two display strings: the
 * attendance day, formatted with DATE_SYDARIX_FORMAT as day, full month name and year, and the
 * first trip hour in the 12-hour "h:mm a" form.
 */
package com.sydarix.driver.presentation.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.core.utils.dateToSingleFormat
import com.sydarix.driver.domain.entity.attendance.AttendanceStatus
import com.sydarix.driver.presentation.driver_utils.DateUtils
import com.sydarix.driver.presentation.model.AttendanceConfirmationItem

class AttendanceToPresentationMapper : IMapper<AttendanceStatus, AttendanceConfirmationItem>() {

    override fun map(input: AttendanceStatus): AttendanceConfirmationItem {
        val dayAttendance = input.attendanceDay.dateToSingleFormat(DateUtils.DATE_SYDARIX_FORMAT)
        val hourFirstTrip = input.first_trip_hour.dateToSingleFormat(DateUtils.HOUR_SYDARIX_12H_FORMAT)
        return AttendanceConfirmationItem(dayAttendance, hourFirstTrip)
    }
}

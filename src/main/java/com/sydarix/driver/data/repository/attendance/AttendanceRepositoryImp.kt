/*
 * Adapts the attendance data sources to the domain repository. Start and finish hours are config
 * strings that DateUtils parses into Dates. Network calls are mapped into SydarixResult values,
 * and Throwables that the data source emits as items become Failure values instead of stream
 * errors.
 */
package com.sydarix.driver.data.repository.attendance

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.repository.attendance.datasource.api.AttendanceDataSource
import com.sydarix.driver.data.repository.attendance.datasource.remote_config.AttendanceFirebaseDataSource
import com.sydarix.driver.data.repository.attendance.mapper.AttendanceDtoToAttendanceStatusMapper
import com.sydarix.driver.data.repository.attendance.mapper.AttendanceToDomainMapper
import com.sydarix.driver.domain.entity.attendance.AttendanceConfirmation
import com.sydarix.driver.domain.entity.attendance.AttendanceStatus
import com.sydarix.driver.domain.entity.error.attendance.NoAttendanceException
import com.sydarix.driver.domain.repository.AttendanceRepository
import com.sydarix.driver.presentation.driver_utils.DateUtils
import io.reactivex.Observable
import java.util.Date

class AttendanceRepositoryImp(
    val attendanceDataSource: AttendanceDataSource,
    val attendanceFirebaseDataSource: AttendanceFirebaseDataSource,
    val attendanceMapper: AttendanceToDomainMapper,
    val attendanceStatusMapper: AttendanceDtoToAttendanceStatusMapper
) : AttendanceRepository {

    override fun getAttendanceHourStart(): Date {
        // Parsing is left to DateUtils.dateStringToDate; any parse failure surfaces directly from
        // that call.
        return attendanceFirebaseDataSource.getAttendanceStartHour()
            .let { DateUtils.dateStringToDate(it) }
    }

    override fun getAttendanceHourFinish(): Date {
        return attendanceFirebaseDataSource.getAttendanceFinishHour()
            .let { DateUtils.dateStringToDate(it) }
    }

    override fun validateAttendance(): Observable<SydarixResult<AttendanceStatus>> {
        return attendanceDataSource.validateAttendance().map { attendance ->
            when (attendance) {
                is Throwable -> SydarixResult.Failure(attendance.cause ?: attendance)
                else -> {
                    val attendanceResult = attendance.results
                    // A null or empty result list is reported as NoAttendanceException rather than
                    // as success.
                    if (attendanceResult.isNullOrEmpty()) {
                        SydarixResult.Failure(NoAttendanceException())
                    } else {
                        // Only the first result is mapped; any further entries are ignored.
                        SydarixResult.Success(attendanceStatusMapper.map(attendanceResult.first()))
                    }

                }
            }
        }
    }

    override fun sendAttendance(
        isAttending: Boolean,
        driverId: Int
    ): Observable<SydarixResult<AttendanceConfirmation>> {
        return attendanceDataSource.sendConfirmationAttendance(isAttending, driverId).map {
            when (it) {
                is Throwable -> SydarixResult.Failure(it.cause ?: it)
                else -> SydarixResult.Success(attendanceMapper.map(it.results!!.first()))
            }
        }
    }
}

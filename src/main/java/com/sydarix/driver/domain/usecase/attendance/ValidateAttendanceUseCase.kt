/*
 * Checks a driver's attendance in two separate ways: execute and validateAttendance both return
 * the repository's observable status, while checkHourForAttendance tests the current time against
 * a window locally.
 */
package com.sydarix.driver.domain.usecase.attendance

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixSingleUseCase
import com.sydarix.core.utils.getNowDate
import com.sydarix.driver.domain.entity.attendance.AttendanceStatus
import com.sydarix.driver.domain.repository.AttendanceRepository

import io.reactivex.Observable

import java.util.Date

class ValidateAttendanceUseCase(
	val attendanceRepository: AttendanceRepository
) : SydarixSingleUseCase<Observable<SydarixResult<AttendanceStatus>>>() {
	override fun execute(): Observable<SydarixResult<AttendanceStatus>> {
		return validateAttendance()
	}

	/**
	 * Both bounds are exclusive, so a now equal to startHour or finishHour gives false. A window
	 * whose finishHour is not after startHour always gives false.
	 */
	fun checkHourForAttendance(startHour:Date,finishHour: Date) :Boolean{
		val now = getNowDate()
		return now.after(startHour) && now.before(finishHour)
	}

	fun validateAttendance(): Observable<SydarixResult<AttendanceStatus>> {
		return attendanceRepository.validateAttendance()
	}

}

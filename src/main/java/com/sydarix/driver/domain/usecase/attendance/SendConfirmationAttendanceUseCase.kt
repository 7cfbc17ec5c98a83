/*
 * Sends a driver's attendance answer to the repository. execute reads only the attending flag and
 * the driver id from the params and passes them, in that order, to sendAttendance, returning its
 * observable confirmation result without mapping it or checking for errors.
 */
package com.sydarix.driver.domain.usecase.attendance

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.attendance.AttendanceConfirmation
import com.sydarix.driver.domain.repository.AttendanceRepository
import com.sydarix.driver.presentation.model.AttendanceParams

import io.reactivex.Observable

class SendConfirmationAttendanceUseCase(
	val attendanceRepository: AttendanceRepository
): SydarixUseCase<Observable<SydarixResult<AttendanceConfirmation>>, AttendanceParams>() {
	override fun execute(params: AttendanceParams): Observable<SydarixResult<AttendanceConfirmation>> {
		return attendanceRepository.sendAttendance(params.is_attending,params.driver_id)
	}
}

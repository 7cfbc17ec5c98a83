/*
 * Each public call starts its own chain and hands it to the base model through subscribe.
 * Attendance and token work run on the io scheduler and report on the main thread, where results
 * become Event values on LiveData so that each is handled once. Registering the push token leads,
 * on success, to sending the device information, so the two requests always run in that order.
 */
package com.sydarix.driver.presentation.ui.home

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.onesignal.OneSignal
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.data.model.driver.DriverBasicProfile
import com.sydarix.driver.data.model.driver.DriverDeviceInfo
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.domain.entity.attendance.AttendanceStatus
import com.sydarix.driver.domain.usecase.device.UpdateDeviceInfoUseCase
import com.sydarix.driver.domain.usecase.token.UpdateOneSignalTokenUseCase
import com.sydarix.driver.presentation.mapper.AttendanceToPresentationMapper
import com.sydarix.driver.presentation.model.OneSignalTokenParam
import com.sydarix.driver.utils.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Main screen model: asks for the driver's attendance when it is pending, registers the push
 * token and the device information, keeps the tracking address for the location service, and
 * hands the location settings result on to the home tab.
 */
class MainViewModel(
    private val driverDataSource: DriverDataSource,
    private val updateOneSignalTokenUseCase: UpdateOneSignalTokenUseCase,
    private val updateDeviceInfoUseCase: UpdateDeviceInfoUseCase
) : SydarixBaseViewModel() {

    val changeLocationSettings = MutableLiveData<Event<Boolean>>()
    val requiredConfirmAttendanceEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Set just before requiredConfirmAttendanceEvent fires, so an observer of that event reads the
     * day it belongs to; it stays empty until then.
     */
    var dayAttendance: String = ""

    /**
     * Inside the Remote Config window, a pending attendance asks the driver for its day; an
     * answered one, a time outside the window or any failure shows nothing.
     */
    fun checkAttendance() {
        // Taken from the factory at call time, not through the constructor.
        val useCase = DriverViewModelFactory.validateAttendanceUseCase
        val disposable = useCase.validateAttendance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val start = useCase.attendanceRepository.getAttendanceHourStart()
                val finish = useCase.attendanceRepository.getAttendanceHourFinish()
                if (result is SydarixResult.Success && result.value.status == AttendanceStatus.ATTENDANCE_NOT_COFIRMED &&
                    start != null && finish != null && useCase.checkHourForAttendance(start, finish)) {
                    // The mapper turns the domain attendance into the day text shown in the
                    // question.
                    dayAttendance = AttendanceToPresentationMapper().map(result.value).attendanceDay
                    requiredConfirmAttendanceEvent.value = Event(true)
                }
            }, { })
        subscribe(disposable)
    }

    fun getDriver(): DriverResponse? = driverDataSource.getDriver()

    /**
     * Stores the tracking address from Remote Config where the location service reads it.
     */
    fun getTraccarURL(context: Context) {
        val url = FirebaseRemoteConfig.getInstance().getString(TRACCAR_URL)
        // Remote Config returns an empty string for a missing key, and in that case the address
        // stored earlier stays.
        if (url.isNotEmpty()) {
            // The file and key names must match the ones the location service reads; the key also
            // serves as the Remote Config key.
            context.getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE).edit()
                .putString(TRACCAR_URL, url).apply()
        }
    }

    fun updateTokenOneSignal(driverId: String, playerId: String) {
        // Saved locally before the request, so it is kept even when the server call fails.
        driverDataSource.saveOneSignalToken(playerId)
        val disposable = updateOneSignalTokenUseCase.execute(OneSignalTokenParam(driverId, playerId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateDeviceInfo(driverId, playerId) }, { displayError(it) })
        subscribe(disposable)
    }

    private fun updateDeviceInfo(driverId: String, playerId: String) {
        val driver = getDriver()
        // The name joins first and last name with one space. The email comes from the stored
        // driver, and the permission and GPS flags come from driverDataSource.
        val deviceInfo = DriverDeviceInfo(
            driver = DriverBasicProfile("${driver?.first_name} ${driver?.last_name}", driverId, playerId, driver?.email),
            location_permission = driverDataSource.getPermissionIsGranted(),
            gps_enabled = driverDataSource.getGpsIsEnabled(),
            notification_permission = OneSignal.getDeviceState()?.areNotificationsEnabled() ?: false
        )
        // No scheduler is set here; the call is made on the main thread from the token request's
        // success callback.
        val disposable = updateDeviceInfoUseCase.execute(deviceInfo)
            .subscribe({}, { displayError(it) })
        subscribe(disposable)
    }

    fun sendLocationSettingsResult(authorized: Boolean) {
        // LiveData.value must be set on the main thread.
        changeLocationSettings.value = Event(authorized)
    }

    companion object {
        /**
         * Serves both as the Remote Config key and as the preference key.
         */
        const val TRACCAR_URL = "traccar_url"
    }
}

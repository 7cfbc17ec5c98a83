/*
 * Sends the driver's yes-or-no attendance answer through the confirmation use case on the io
 * scheduler and reports back on the main thread through LiveData events. The driver id is read
 * from DriverDataSource at call time. A loader event brackets the request, and success, an
 * already-confirmed answer and other failures each post to their own field.
 */
package com.sydarix.driver.presentation.ui.attendance

import androidx.lifecycle.MutableLiveData
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.R
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.entity.error.attendance.AttendanceAlreadyConfirmException
import com.sydarix.driver.domain.usecase.attendance.SendConfirmationAttendanceUseCase
import com.sydarix.driver.presentation.model.AttendanceParams
import com.sydarix.driver.utils.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AttendanceDialogFragmentViewModel(
    val driverDataSource: DriverDataSource,
    val sendConfirmationAttendanceUseCase: SendConfirmationAttendanceUseCase
) : SydarixBaseViewModel() {

    val sentAttendanceEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /**
     * Gets true on subscribe and false once the request succeeds or fails.
     */
    val showLoader: MutableLiveData<Event<Boolean>> = MutableLiveData()

    val showError: MutableLiveData<Event<Throwable>> = MutableLiveData()

    val showAttendaceAlreadyRegister: MutableLiveData<Event<Int>> = MutableLiveData()
    /**
     * Needs a stored driver with an id: without one the !! throws here before subscribing, so no
     * loader or error event is posted.
     */
    fun sendAttendance(is_attending: Boolean) {
        val disposable =
            sendConfirmationAttendanceUseCase.execute(AttendanceParams(is_attending, getDriver()?.driver?.id!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoader(true) }
                .doOnTerminate { showLoader(false) }
                .subscribe({ result ->
                    if (result is SydarixResult.Success) {
                        // Posts the is_attending echoed in the result rather than the argument;
                        // results other than Success post nothing.
                        sentAttendanceEvent.value = sentAttendanceEvent(result.value.is_attending)
                    }
                }) {
                    // An already-confirmed answer posts a string resource id to its own field
                    // instead of reaching showError.
                    if (it is AttendanceAlreadyConfirmException) {
                        showAttendaceAlreadyRegister.value = Event(R.string.text_attendance_already_registed)
                    } else {
                        showError.value = Event(it)
                    }
                }
        subscribe(disposable)
    }

    fun sentAttendanceEvent(isSent: Boolean): Event<Boolean> {
        return Event(isSent)
    }

    fun showLoader(show: Boolean) {
        showLoader.value = Event(show)
    }

    fun getDriver(): DriverResponse? {
        return driverDataSource.getDriver()
    }
}

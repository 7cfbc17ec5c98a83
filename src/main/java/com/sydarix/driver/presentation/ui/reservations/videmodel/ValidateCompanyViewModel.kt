/*
 * Checks whether a company has a reservation on a trip and fetches the active trip, each through a
 * use case run on an IO thread with results observed on the main thread. A successful company
 * check publishes the response, while any stream error from it only fires a bare showError event
 * with no detail. The active trip is published only when the result is a success with a non-null
 * trip, and its errors go to the base class's displayError. Neither call shows progress.
 */
package com.sydarix.driver.presentation.ui.reservations.videmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.data.model.route.CompanyCheckResponse
import com.sydarix.driver.data.model.route.CompanyParams
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.usecase.reservation.CheckCompanyReservationUseCase
import com.sydarix.driver.domain.usecase.trip.GetActiveTripUseCase
import com.sydarix.driver.presentation.model.CompanyReservationParams
import com.sydarix.driver.utils.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ValidateCompanyViewModel(
    private val checkCompanyReservationUseCase: CheckCompanyReservationUseCase,
    private val getActiveTripUseCase: GetActiveTripUseCase
) : SydarixBaseViewModel() {
    private val _checkCompanyReservationSuccess = MutableLiveData<CompanyCheckResponse>()
    val checkCompanyReservationSuccess: LiveData<CompanyCheckResponse> =
        _checkCompanyReservationSuccess

    private val _activeTrip = MutableLiveData<Trip>()
    val activeTrip:LiveData<Trip> = _activeTrip

    private val _showError = MutableLiveData<Event<Any>>()
    val showError:LiveData<Event<Any>> = _showError

    fun checkReservation(tripId: Int, companyId: Int) {
        // Here observeOn comes before subscribeOn. subscribeOn still moves the upstream work to
        // the IO scheduler wherever it appears, and results are still observed on the main thread.
        val disposable = checkCompanyReservationUseCase.execute(
            CompanyReservationParams(
                tripId = tripId,
                params = CompanyParams(
                    companyId = companyId
                )
            )
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnTerminate { }
            .doOnSubscribe { }
            .subscribe({
                if (it is SydarixResult.Success) {
                    _checkCompanyReservationSuccess.value = it.value
                }
            }, {
                showError()
            })

        subscribe(disposable)
    }

    fun getActiveTrip() {
        val disposable = getActiveTripUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doOnTerminate { }
            .subscribe({
                if (it is SydarixResult.Success && it.value != null) {
                    _activeTrip.value = it.value!!
                }
            }, {
                displayError(it)
            })

        subscribe(disposable)
    }

    /**
     * Public, so a screen can trigger the same error event itself; each call wraps a new Event so
     * the error is shown once per trigger.
     */
    fun showError() {
        _showError.value = Event(Any())
    }
}

/*
 * Confirms one reservation against a trip through the check use case on an IO thread. Once the
 * backend answers with success, it republishes the same Reservation object the caller passed in,
 * so observers can react to it. Progress is shown for the whole call, and stream errors go to the
 * base class's displayError.
 */
package com.sydarix.driver.presentation.ui.reservations.videmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.domain.entity.reservation.Reservation
import com.sydarix.driver.domain.usecase.reservation.CheckReservationUseCase
import com.sydarix.driver.domain.usecase.reservation.GetReservationsUseCase
import com.sydarix.driver.presentation.model.ReservationParams

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BarcodeScannerViewModel(
    private val getReservations: GetReservationsUseCase,
    private val checkReservation: CheckReservationUseCase
) : SydarixBaseViewModel() {
    private val _reservations = MutableLiveData<List<Reservation>>()
    val reservations: LiveData<List<Reservation>> = _reservations

    private val _reservation = MutableLiveData<Reservation>()
    val reservation: LiveData<Reservation> = _reservation

    fun checkReservation(idTrip: Int, reservationCheck: Reservation) {
        subscribe(checkReservation.execute(ReservationParams(idTrip, reservationCheck.id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({
                // A non-success result is ignored silently: the reservation value stays unchanged
                // and no error is shown, since only stream errors reach displayError.
                if (it is SydarixResult.Success) {
                    _reservation.postValue(reservationCheck)
                }
            }, { displayError(it) }))
    }
}

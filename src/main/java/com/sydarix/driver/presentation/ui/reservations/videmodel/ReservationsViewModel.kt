/*
 * Loads a trip's reservations, checks single reservations, and asks whether a trip has racks and
 * which rack reservations it has, each through its own use case. Each call runs on an IO thread,
 * delivers results on the main thread, and hands its subscription to the base class's subscribe.
 * Results reach screens only through LiveData fields, and a success result updates its field. Only
 * the reservation loading and checking calls show progress and route stream errors to
 * displayError. An empty or null reservation list is signalled as a one-shot event instead of an
 * empty list.
 */
package com.sydarix.driver.presentation.ui.reservations.videmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.domain.entity.racks.GetRacksReservationsParams
import com.sydarix.driver.domain.entity.racks.TripHasRackParams
import com.sydarix.driver.domain.entity.reservation.Reservation
import com.sydarix.driver.domain.usecase.racks.GetRacksReservationsUseCase
import com.sydarix.driver.domain.usecase.racks.ValidateTripHasRacksUseCase
import com.sydarix.driver.domain.usecase.reservation.CheckReservationUseCase
import com.sydarix.driver.domain.usecase.reservation.GetReservationsUseCase
import com.sydarix.driver.presentation.model.ReservationParams
import com.sydarix.driver.utils.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReservationsViewModel(
    private val getReservationsUseCase: GetReservationsUseCase,
    private val checkReservationUseCase: CheckReservationUseCase,
    private val tripHasRacksUseCase: ValidateTripHasRacksUseCase,
    private val getRacksReservationsUseCase: GetRacksReservationsUseCase
) : SydarixBaseViewModel() {
    /**
     * Written with postValue from the reservation load; holds the last non-empty list, since an
     * empty result never clears it.
     */
    var reservations: MutableLiveData<List<Reservation>> = MutableLiveData()
    var reservation: MutableLiveData<Reservation> = MutableLiveData()

    private val _showNoReservations: MutableLiveData<Event<Any>> = MutableLiveData()
    val showNoReservations: LiveData<Event<Any>> = _showNoReservations

    private val _racksReservations: MutableLiveData<List<RackDto>> = MutableLiveData()
    val racksReservations: LiveData<List<RackDto>> = _racksReservations

    private val _tripHasRack: MutableLiveData<Boolean> = MutableLiveData()
    val tripHasRack: LiveData<Boolean> = _tripHasRack

    fun getReservationByTrip(idTrip: Int) {
        subscribe(getReservationsUseCase.execute(idTrip)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({
                if (it is SydarixResult.Success) {
                    // Null and empty lists are treated alike: for example, a result of [] leaves
                    // reservations at its previous value and fires showNoReservations, which wraps
                    // a fresh Event each time so a screen can consume it once.
                    if (it.value.isNullOrEmpty()) {
                        _showNoReservations.value = Event(Any())
                    } else {
                        reservations.postValue(it.value)
                    }
                }
            }, { displayError(it) }))
    }

    fun validateTripHasRack(routeId: Int, tripId: Int, van: String) {
        val params = TripHasRackParams(
            routeId = routeId,
            tripId = tripId,
            van = van
        )
        // An error from this stream is dropped, and tripHasRack is simply not updated.
        val disposable = tripHasRacksUseCase.execute(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // tripHasRack takes the use case's Boolean as is; a non-success result leaves the
                // earlier answer in place.
                if (it is SydarixResult.Success) {
                    _tripHasRack.value = it.value
                }
            }, { })
        subscribe(disposable)
    }

    /**
     * The parameter order (routeId, van, tripId) differs from validateTripHasRack and is passed
     * positionally into GetRacksReservationsParams in that same order.
     */
    fun getRacksReservations(routeId: Int, van: String, tripId: Int) {
        val params = GetRacksReservationsParams(routeId, van, tripId)
        // No progress indicator, and errors are dropped, so failures give no feedback and keep the
        // previous rack list.
        val disposable = getRacksReservationsUseCase.execute(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is SydarixResult.Success) {
                    _racksReservations.value = it.value
                }
            }, { })
        subscribe(disposable)
    }

    fun checkReservation(idTrip: Int, reservationCheck: Reservation) {
        subscribe(
            checkReservationUseCase.execute(
                ReservationParams(
                    idTrip,
                    reservationCheck.id
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe({
                    if (it is SydarixResult.Success) {
                        // Posts the caller's own Reservation, not a server response, so observers
                        // learn which reservation was confirmed; a non-success result posts
                        // nothing.
                        reservation.postValue(reservationCheck)
                    }
                }, { displayError(it) })
        )
    }
}

/*
 * Holds home-screen state as LiveData and fills it from use cases that run on the io scheduler and
 * deliver results on the main thread. Loading starts with getActiveTrip. When there is no active
 * trip it falls through to getNextTrip, which raises a one-off empty-trip event when there is no
 * next trip either. Network errors raise a connection event and other errors go to the base
 * class's displayError. The stored current trip id in driverDataSource keeps the same trip from
 * being delay-alerted twice in a row.
 */
package com.sydarix.driver.presentation.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.core.error.NetwotkException
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.entity.racks.RouteHasRackParams
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.entity.trip.TripEvent
import com.sydarix.driver.domain.usecase.driver.GetDriverUseCase
import com.sydarix.driver.domain.usecase.event.SendTripEventUseCase
import com.sydarix.driver.domain.usecase.racks.ValidateRouteHasRacksUseCase
import com.sydarix.driver.domain.usecase.trip.GetActiveTripUseCase
import com.sydarix.driver.domain.usecase.trip.GetNextTripUseCase
import com.sydarix.driver.domain.usecase.trip.SendAlertDelayUseCase
import com.sydarix.driver.utils.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HomeViewModel(
    private val driverDataSource: DriverDataSource,
    private val getDriverUseCase: GetDriverUseCase,
    private val getActiveTripUseCase: GetActiveTripUseCase,
    private val getNextTripUseCase: GetNextTripUseCase,
    private val sendAlertDelayUseCase: SendAlertDelayUseCase,
    private val sendTripEventUseCase: SendTripEventUseCase,
    private val validateRouteHasRacksUseCase: ValidateRouteHasRacksUseCase
) : SydarixBaseViewModel() {

    /**
     * Public mutable holders filled with postValue, which queues each update for the main thread.
     */
    var activeTrip: MutableLiveData<Trip> = MutableLiveData()
    var nextTrip: MutableLiveData<Trip> = MutableLiveData()
    var eventTrip: MutableLiveData<TripEvent> = MutableLiveData()
    var driver: MutableLiveData<Driver> = MutableLiveData()
    var delayAlert: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Each show* call sets a new Event object, so observers get a fresh value even when the same
     * condition repeats.
     */
    val showErrorConnection = MutableLiveData<Event<Any>>()
    val showEmptyTrip = MutableLiveData<Event<Any>>()
    val confirmAssistance = MutableLiveData<Int>()
    /**
     * Written only in validateRouteHasRack; the view sees it through the read-only routeHasRack.
     */
    private val _routeHasRack = MutableLiveData<Boolean>()
    val routeHasRack: LiveData<Boolean> = _routeHasRack

    /**
     * Unlike getNextTrip, this call shows no progress. Non-Success results are dropped without any
     * LiveData update.
     */
    fun getActiveTrip() {
        val disposable = getActiveTripUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { }
            .doOnTerminate { }
            .subscribe ({ result ->
                if (result is SydarixResult.Success) {
                    // A Success whose value is null means no active trip, so the next trip is
                    // loaded instead.
                    if (result.value != null) {
                        activeTrip.postValue(result.value)
                    }else{
                        getNextTrip()
                    }
                }
            }, { error ->
                if(error is NetwotkException) {
                    showErrorConnection()
                }else{
                    displayError(error)
                }
            })
        subscribe(disposable)
    }

    /**
     * Shows progress around the request. A Success with null raises showEmptyTrip, and other
     * non-Success results post nothing.
     */
    fun getNextTrip() {
        val disposable = getNextTripUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe ({ result ->
                if (result is SydarixResult.Success) {
                    if (result.value != null) {
                        nextTrip.postValue(result.value)
                    }else{
                        showEmptyTrip()
                    }
                }
            }, { error ->
                if(error is NetwotkException) {
                    showErrorConnection()
                }else{
                    displayError(error)
                }
            })
        subscribe(disposable)
    }

    /**
     * Sends a request only when idTrip and the stored current trip both exist and differ. For
     * example, stored 12 with idTrip 15 sends, while stored 15 or no stored trip posts false with
     * no request.
     */
    fun delayAlert(idTrip: Int?) {
        if(idTrip!=null && driverDataSource.getCurrentTrip()!=null && driverDataSource.getCurrentTrip()!!.toInt() !=idTrip ) {
            val disposable = sendAlertDelayUseCase.execute(AlertDelayRequest(idTrip))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe ({ result ->
                    if (result is SydarixResult.Success) {
                        // The stored trip becomes idTrip whether created is true or false, so a
                        // repeat call with the same id posts false.
                        delayAlert.postValue(result.value.created)
                        driverDataSource.setCurrentTrip(idTrip)
                    }
                }, { displayError(it) })
            subscribe(disposable)
        }else{
            delayAlert.postValue(false)
        }
    }

    /**
     * Runs the use case synchronously on the caller's thread; only the delivery to observers is
     * posted.
     */
    fun loadDriver() {
        driver.postValue(getDriverUseCase.execute())
    }

    /**
     * Sends a "start" event from "drivers" for this trip and stop. A Failure result and a stream
     * error both reach displayError.
     */
    fun startTrip(tripId: Int, stopId: Int) {
        val disposable = sendTripEventUseCase.execute(TripEventParams("start", "drivers", tripId, stopId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe ({ result ->
                if (result is SydarixResult.Success) {
                    eventTrip.postValue(result.value)
                } else if (result is SydarixResult.Failure) {
                    displayError(result.throwable)
                }
            }, { displayError(it) } )

        subscribe(disposable)
    }

    /**
     * Writes straight through driverDataSource with no LiveData update, as does
     * saveLocationPermission.
     */
    fun saveGpsStatus(activate: Boolean) {
        driverDataSource.saveGpsStatus(activate)
    }

    fun saveLocationPermission(granted: Boolean) {
        driverDataSource.saveLocationPermissionStatus(granted)
    }

    fun validateRouteHasRack(routeId: Int, van: String) {
        // Errors and non-success results leave routeHasRack unchanged.
        val disposable = validateRouteHasRacksUseCase.execute(RouteHasRackParams(routeId, van))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe ({ result ->
                if (result is SydarixResult.Success) {
                    // setValue is allowed here because observeOn delivers on the main thread.
                    // subscribeOn still moves the source to io even though it comes after
                    // observeOn.
                    _routeHasRack.value = result.value
                }
            }, { })

        subscribe(disposable)
    }

    /**
     * Sets value directly, so it must run on the main thread; the error callbacks that call it are
     * already observed on the main thread.
     */
    fun showErrorConnection() {
        showErrorConnection.value = Event(Any())
    }

    fun showEmptyTrip() {
        // Called from getNextTrip's main-thread callback, so setValue is allowed here.
        showEmptyTrip.value = Event(Any())
    }
}

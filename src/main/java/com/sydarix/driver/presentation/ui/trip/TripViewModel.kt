/*
 * Drives the trip screen: each public method runs one use case on the IO scheduler, moves the
 * result to the main thread and publishes it into a LiveData that the UI observes. Most calls show
 * progress while they run and send stream errors to displayError. finishTrip instead retries
 * timeouts and posts errors to the inherited error LiveData. Every subscription is handed to
 * subscribe(disposable). The finish, checkin and checkout events all write to eventTrip, and
 * delayAlert both reads and updates the current trip kept by driverDataSource.
 */
package com.sydarix.driver.presentation.ui.trip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.core.error.ServerException
import com.sydarix.core.utils.log.Logger
import com.sydarix.driver.data.model.counter.GetUserCounterParams
import com.sydarix.driver.data.model.counter.UserCounterDto
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.model.event.GeofenceEventParams
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.entity.racks.RouteHasRackParams
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.entity.trip.TripEvent
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.domain.entity.trip.UserStation
import com.sydarix.driver.domain.usecase.counter.GetUsersCounterUseCase
import com.sydarix.driver.domain.usecase.event.SendTripEventUseCase
import com.sydarix.driver.domain.usecase.racks.ValidateRouteHasRacksUseCase
import com.sydarix.driver.domain.usecase.station.GetStationUseCase
import com.sydarix.driver.domain.usecase.station.GetStationsTripUseCase
import com.sydarix.driver.domain.usecase.trip.GetActiveTripUseCase
import com.sydarix.driver.domain.usecase.trip.SendAlertDelayUseCase
import com.sydarix.driver.domain.usecase.user.GetUsersByStationUseCase
import com.sydarix.driver.presentation.model.TripStationParams

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeoutException

class TripViewModel(
    private var driverDataSource: DriverDataSource,
    private var getActiveTripUseCase: GetActiveTripUseCase,
    private var getStationUseCase: GetStationUseCase,
    private var sendAlertDelayUseCase: SendAlertDelayUseCase,
    private var getStationsTripUseCase: GetStationsTripUseCase,
    private var getUsersByStationUseCase: GetUsersByStationUseCase,
    private val sendTripEventUseCase: SendTripEventUseCase,
    private val getUsersCounterUseCase: GetUsersCounterUseCase,
    private val routeHasRacksUseCase: ValidateRouteHasRacksUseCase
) : SydarixBaseViewModel() {
    /**
     * Counts timeout retries of finishTrip in a row. Only finishTrip reads or changes it, and it
     * goes back to 0 when a result is emitted or when the retries run out.
     */
    private var retry: Int = 0

    /**
     * Filled by getTripStationsEvents(idTrip) only on a Success result. A Failure leaves the
     * previous list in place.
     */
    var stations = MutableLiveData<List<TripStation>>()

    /**
     * Filled by the two-argument getTripStationsEvents, which loads a single station rather than
     * the list.
     */
    var station = MutableLiveData<TripStation>()

    var userStationResponse = MutableLiveData<UserStation?>()

    /**
     * Shared by finishTrip, checkInStation and checkOutStation, so a value here does not show
     * which of the three events produced it.
     */
    var eventTrip = MutableLiveData<TripEvent?>()

    /**
     * Set to null for any result that is not Success, so observers see a failure the same way as
     * having no active trip.
     */
    var activeTrip = MutableLiveData<Trip?>()

    /**
     * true after an alert is sent successfully. false when delayAlert skips sending.
     */
    var delayAlert = MutableLiveData<Boolean>()

    var isInGeofence = MutableLiveData<GeofenceEventParams>()


    /**
     * Private mutable backing field. The UI reads only the LiveData view below it.
     */
    private val _usersCounter = MutableLiveData<UserCounterDto>()
    val usersCounter: LiveData<UserCounterDto> = _usersCounter

    /**
     * Receives both Failure results and stream errors from getUsersCounter.
     */
    private val _usersCounterError = MutableLiveData<Throwable>()
    val usersCounterError: LiveData<Throwable> = _usersCounterError

    private val _routeHasRack = MutableLiveData<Boolean>()
    val routeHasRack: LiveData<Boolean> = _routeHasRack

    /**
     * Allows two retries, so three attempts in all. Trace: timeouts at retry 0 and 1 each retry,
     * and at 2 the check 2 < 2 fails, so the error is posted.
     */
    private val MAX_RETRY = 2

    /**
     * A Failure result or a stream error is dropped without signal, so routeHasRack keeps its
     * previous value or stays unset.
     */
    fun validateRouteHasRack(routeId: Int, van: String) {
        val params = RouteHasRackParams(routeId, van)
        // The io scheduler still runs the source even though subscribeOn is placed after
        // observeOn, and emissions reach the subscriber on the main thread.
        val disposable = routeHasRacksUseCase.execute(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    // Uses setValue rather than postValue, which works because observeOn delivers
                    // on the main thread. setValue called off the main thread throws.
                    _routeHasRack.value = result.value
                }
            }, { })
        subscribe(disposable)
    }

    fun getUsersCounter(params: GetUserCounterParams) {
        // Unlike the trip calls, this request shows no progress indicator.
        val disposable = getUsersCounterUseCase.execute(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if (result is SydarixResult.Success) {
                        _usersCounter.value = result.value
                    } else if (result is SydarixResult.Failure) {
                        _usersCounterError.value = result.throwable
                    }
                },
                { error ->
                    _usersCounterError.value = error
                }
            )
        subscribe(disposable)
    }

    fun getActiveTrip() {
        val disposable = getActiveTripUseCase.execute().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    // postValue posts asynchronously even from the main thread. Several posts made
                    // in quick succession may reach observers only as the last value.
                    activeTrip.postValue(result.value)
                } else {
                    activeTrip.postValue(null)
                }
            }, {error -> displayError(error) })
        subscribe(disposable)
    }

    fun getTripStationsEvents(idTrip: Int) {
        val disposable = getStationsTripUseCase.execute(idTrip)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    stations.postValue(result.value)
                }
            }, {error -> displayError(error) })
        subscribe(disposable)
    }

    /**
     * This overload loads a single station and publishes it to station, not stations.
     */
    fun getTripStationsEvents(idTrip: Int, idStation: Int) {
        val disposable = getStationUseCase.execute(TripStationParams(idTrip, idStation))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    station.postValue(result.value)
                }
            }, {error -> displayError(error) })
        subscribe(disposable)
    }

    /**
     * Loads the users at one station of the trip. Failure results are ignored.
     */
    fun getUsersStation(idTrip: Int, idStation: Int) {
        val disposable = getUsersByStationUseCase.execute(TripStationParams(idTrip, idStation))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    userStationResponse.postValue(result.value)
                }
            }, {error -> displayError(error) })
        subscribe(disposable)
    }

    fun finishTrip(trip: Trip?) {
        // A null trip sends nothing and posts nothing.
        if (trip != null) {

            // The finish event carries only the trip id and no station.
            val params = TripEventParams("finish", "drivers",trip.id)
            val disposable = sendTripEventUseCase.execute(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe({ result ->
                    if (result is SydarixResult.Success) {
                        eventTrip.postValue(result.value)
                    }
                    // Also resets after a Failure result, because the request did complete.
                    retry = 0
                }, { error ->
                    if (error is TimeoutException) {
                        // Retrying calls finishTrip again, which builds a new subscription and
                        // shows progress again. The failed stream has already terminated.
                        if (retry < MAX_RETRY) {
                            retry++
                            finishTrip(trip)
                        } else {
                            retry = 0
                            Logger.error("TripViewModel TimeoutException [$error]")
                            this.error.postValue(error)
                        }
                    } else if (error is ServerException) {
                        Logger.error("TripViewModel ServerException [$error]")
                        this.error.postValue(error)
                    } else if (error != null) {
                        Logger.error("TripViewModel displayApiError [$error]")
                        this.error.postValue(error)
                    }
                })
            subscribe(disposable)
        }
    }

    fun checkOutStation(idTrip: Int, idStation: Int) {
        // Unlike finish, checkout and checkin carry the station id as well.
        val params = TripEventParams("checkout", "drivers",idTrip, idStation)
        val disposable = sendTripEventUseCase.execute(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ isCheckOut ->
                if (isCheckOut is SydarixResult.Success) {
                    eventTrip.postValue(isCheckOut.value)
                }
            }, {e -> displayError(e) })
        subscribe(disposable)
    }

    fun checkInStation(idTrip: Int, idStation: Int) {
        val params = TripEventParams("checkin", "drivers",idTrip, idStation)
        val disposable = sendTripEventUseCase.execute(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                if (result is SydarixResult.Success) {
                    eventTrip.postValue(result.value)
                }
            }, {e -> displayError(e) })
        subscribe(disposable)
    }

    fun delayAlert(idTrip: Int?) {
        // Sends only when idTrip is given, a current trip is stored, and the two differ. Example:
        // stored trip 5 and idTrip 7 sends the alert and stores 7, so a later call with 7 posts
        // false. With no stored trip, nothing is sent.
        if (idTrip != null && driverDataSource.getCurrentTrip() != null && driverDataSource.getCurrentTrip()!!.toInt() != idTrip) {
            val disposable = sendAlertDelayUseCase.execute(AlertDelayRequest(idTrip))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {showProgress() }
                        .doOnTerminate { hideProgress()}
                        .subscribe({ result->
                            if (result is SydarixResult.Success) {
                                delayAlert.postValue(true)
                                // The trip is stored only after a successful alert, so a failed
                                // attempt can be repeated for the same trip.
                                driverDataSource.setCurrentTrip(idTrip)
                            }
                        }, {e -> displayError(e)})
            subscribe(disposable)
        } else {
            // Posted for every skipped case, including a null idTrip.
            delayAlert.postValue(false)
        }
    }
}

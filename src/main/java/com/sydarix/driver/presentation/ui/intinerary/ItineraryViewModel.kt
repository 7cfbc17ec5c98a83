/*
 * Loads the trips for a date through the use case and turns the result into screen state. The
 * request runs on the IO scheduler and delivers on the main thread, with progress shown on
 * subscribe and hidden on terminate. A non-empty list goes to intineraryTrips, and an empty or
 * null list raises a showNoRoutes event. A Failure result and a stream error both go to
 * displayError.
 */
package com.sydarix.driver.presentation.ui.intinerary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.usecase.itinerary.GetItineraryByDateUseCase
import com.sydarix.driver.utils.Event
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ItineraryViewModel(
    private val getItineraryByDateUseCase: GetItineraryByDateUseCase,
) : SydarixBaseViewModel() {

    var intineraryTrips: MutableLiveData<List<Trip>> = MutableLiveData()

    /**
     * The Event carries no data; the screen uses its arrival only as a signal.
     */
    private val _showNoRoutes : MutableLiveData<Event<Any>> = MutableLiveData()
    val showNoRoutes : LiveData<Event<Any>> = _showNoRoutes

    fun getTripsByDate(
        date: String
    ) {
        subscribe(
            getItineraryByDateUseCase.execute(
                date
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showProgress()
                }.doOnTerminate { hideProgress() }.subscribe(
                    { result ->
                        if (result is SydarixResult.Success<*>) {
                            // Unchecked cast of the Success payload; a null value counts as empty.
                            val trips = result.value as List<Trip>?
                            if (trips.isNullOrEmpty()){
                                // Setting the value directly works because observeOn delivers this
                                // callback on the main thread.
                                _showNoRoutes.value = Event(Any())
                            }else {
                                intineraryTrips.postValue(trips)
                            }
                        } else if (result is SydarixResult.Failure) {
                            // A Failure result and a stream error (below) are both reported
                            // through displayError.
                            displayError(result.throwable)
                        }
                    },
                    { throwable ->
                        displayError(throwable)
                    }
                )
        )
    }
}

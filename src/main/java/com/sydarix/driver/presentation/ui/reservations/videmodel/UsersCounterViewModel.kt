/*
 * Registers a user count for a trip at a station, stamped with the current time. The outcome is
 * reported through three LiveData fields: the registered counter on success, an error event on
 * failure, and loading events around the call. Both a Failure result and a stream error end up in
 * the same errorRegistering event, so screens handle them alike.
 */
package com.sydarix.driver.presentation.ui.reservations.videmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.core.utils.getNowDate
import com.sydarix.driver.data.model.counter.RegisterUserCounterParams
import com.sydarix.driver.data.model.counter.UserCounterDto
import com.sydarix.driver.domain.usecase.counter.RegisterUsersCounterUseCase
import com.sydarix.driver.presentation.driver_utils.DateUtils
import com.sydarix.driver.utils.Event

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UsersCounterViewModel(
    private val registerUsersCounterUseCase: RegisterUsersCounterUseCase
) : SydarixBaseViewModel() {
    private val _usersCounterRegistered = MutableLiveData<UserCounterDto>()
    val usersCounterRegistered: LiveData<UserCounterDto> = _usersCounterRegistered

    private val _error = MutableLiveData<Event<Throwable>>()
    val errorRegistering:LiveData<Event<Throwable>> = _error

    private val _loading = MutableLiveData<Event<Boolean>>()
    val loading:LiveData<Event<Boolean>> = _loading

    fun registerUsersCounter(tripId: Int, stationId: Int, counter: Int) {
        // The timestamp uses the pattern yyyy-MM-dd'T'HH:mm:ssZ, where Z adds a numeric offset
        // such as +0100 with no colon.
        val params = RegisterUserCounterParams(
            tripId,
            stationId,
            counter,
            DateUtils.dateToString(getNowDate(), "yyyy-MM-dd'T'HH:mm:ssZ")
        )
        val disposable = registerUsersCounterUseCase.execute(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _loading.value = Event(true) }
            .doOnTerminate { _loading.value = Event(false) }
            .subscribe({
                if (it is SydarixResult.Success) {
                    _usersCounterRegistered.value = it.value
                } else if (it is SydarixResult.Failure) {
                    _error.value = Event(it.throwable)
                }
            }, {
                _error.value = Event(it)
            })

        subscribe(disposable)
    }
}

/*
 * Loads incidence history from the use case on an io thread and handles the result on the main
 * thread. It maps domain Incidence objects to IncidenceItem and publishes them through
 * incidentHistory. Progress is shown on subscribe and hidden on termination, whether the stream
 * succeeds or fails. Errors reach displayError either as a SydarixResult.Failure or as a stream
 * error.
 */
package com.sydarix.driver.presentation.ui.incidence

import androidx.lifecycle.MutableLiveData

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.domain.entity.incidence.Incidence
import com.sydarix.driver.domain.usecase.incidence.GetIncidenceHistoryUseCase
import com.sydarix.driver.domain.usecase.incidence.mapper.IncidenceToViewMapper
import com.sydarix.driver.presentation.ui.incidence.model.IncidenceItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IncidenceHistoryViewModel(
    private val getIncidenceHistoryUseCase: GetIncidenceHistoryUseCase,
    private val incidenceToViewMapper: IncidenceToViewMapper
) : SydarixBaseViewModel() {

    /**
     * IncidenceHistoryScreen observes this value, and each list set here replaces the list
     * adapter.
     */
    var incidentHistory = MutableLiveData<List<IncidenceItem>>()

    fun loadIncidentsHistory() {
        val disposable: Disposable = getIncidenceHistoryUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({
                // Success carries an untyped value that is cast to List<Incidence> before mapping.
                // Any result that is neither Success nor Failure is ignored.
                when (it) {
                    is SydarixResult.Success<*> ->
                        incidentHistory.value =
                            incidenceToViewMapper.mapList(it.value as List<Incidence>)
                    is SydarixResult.Failure -> displayError(it.throwable)
                }
            }, { displayError(it) })
        // The disposable is handed to the base view model's subscribe rather than kept here.
        subscribe(disposable)
    }

}

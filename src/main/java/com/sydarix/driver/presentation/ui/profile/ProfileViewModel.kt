/*
 * Loads four sets of driver data (ranking, seniority, completed trips and profile), each through
 * its own use case, and exposes each as LiveData for a view to observe. Every fetch method runs
 * the same RxJava chain: the work runs on the io scheduler, the result is delivered on the main
 * thread, the base class's progress hooks wrap the call, and errors go to displayError. The
 * methods share no state apart from the base view model, so they can be called in any order, and
 * each call starts a new subscription.
 */
package com.sydarix.driver.presentation.ui.profile

import androidx.lifecycle.MutableLiveData
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.domain.entity.driver.CompletedTrips
import com.sydarix.driver.domain.entity.driver.DriverProfile
import com.sydarix.driver.domain.entity.driver.Ranking
import com.sydarix.driver.domain.entity.driver.Seniority
import com.sydarix.driver.domain.usecase.driver.GetCompletedTripsUseCase
import com.sydarix.driver.domain.usecase.driver.GetProfilleUseCase
import com.sydarix.driver.domain.usecase.driver.GetRankingUseCase
import com.sydarix.driver.domain.usecase.driver.GetSeniorityUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Each injected use case backs exactly one fetch method and one LiveData below.
 */
class ProfileViewModel(private val getRankingUseCase: GetRankingUseCase, private val getCompletedTripsUseCase: GetCompletedTripsUseCase, private val getSeniorityUseCase: GetSeniorityUseCase, private val gerProfileUseCase: GetProfilleUseCase) :
    SydarixBaseViewModel() {

    /**
     * Only a SydarixResult.Success updates these LiveData; any other result leaves the previous
     * value in place, so observers see no change.
     */
    var ranking = MutableLiveData<Ranking>()
    /**
     * These are var, so replacing a whole instance would leave observers attached to the old one
     * without further updates.
     */
    var seniority = MutableLiveData<Seniority>()
    var trips = MutableLiveData<CompletedTrips>()
    var profileDriver = MutableLiveData<DriverProfile>()

    /**
     * Fetches the ranking and, on success, publishes it to ranking.
     */
    fun getRankingDriver() {
        // doOnSubscribe calls showProgress when the chain starts, and doOnTerminate calls
        // hideProgress on either success or error, just before the matching callback runs.
        val rankingDisposable = getRankingUseCase
            .execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                when (result) {
                    is SydarixResult.Success -> {
                        // This runs on the main thread, yet postValue still applies the value on a
                        // later main-loop pass rather than at once.
                        ranking.postValue(result.value)
                    }
                    else -> {}
                }
            }, { error ->
                displayError(error)
            })
        // Hands the disposable to the base class's subscribe, which keeps the request tied to the
        // view model instead of dropping it here.
        subscribe(rankingDisposable)
    }

    /**
     * Same chain as getRankingDriver, but it fills seniority.
     */
    fun getSeniorityDriver() {
        val seniorityDisposable = getSeniorityUseCase
            .execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                when (result) {
                    is SydarixResult.Success -> {
                        seniority.postValue(result.value)
                    }
                    else -> {}
                }
            }, { error ->
                displayError(error)
            })
        subscribe(seniorityDisposable)
    }

    /**
     * Same chain as getRankingDriver, but it fills trips.
     */
    fun getCompletedTripsDriver() {
        val completedtripsDisposable = getCompletedTripsUseCase
            .execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                when (result) {
                    is SydarixResult.Success -> {
                        trips.postValue(result.value)
                    }
                    else -> {}
                }
            }, { error ->
                displayError(error)
            })
        subscribe(completedtripsDisposable)
    }

    /**
     * Same chain as getRankingDriver, but it fills profileDriver.
     */
    fun getProfileDriver() {
        val profileDisposable = gerProfileUseCase
            .execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doOnTerminate { hideProgress() }
            .subscribe({ result ->
                when (result) {
                    is SydarixResult.Success -> {
                        profileDriver.postValue(result.value)
                    }
                    else -> {}
                }
            }, { error ->
                displayError(error)
            })
        subscribe(profileDisposable)
    }

}

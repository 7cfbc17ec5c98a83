/*
 * Runs the login use case off the main thread and publishes a successful driver through the driver
 * LiveData, which LoginScreen observes to finish signing in.
 */
package com.sydarix.driver.presentation.ui.login

import androidx.lifecycle.MutableLiveData

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.driver.data.model.auth.Credentials
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.usecase.auth.LoginUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginViewModel(private val loginUseCase: LoginUseCase) : SydarixBaseViewModel() {

    var driver: MutableLiveData<Driver> = MutableLiveData()

    fun login(credentials: Credentials) {
        // Work runs on the io scheduler and results arrive on the main thread, so driver.value can
        // be set directly.
        subscribe(loginUseCase.execute(credentials)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showProgress()
            }
            .doOnTerminate {
                // doOnTerminate fires on both success and error, so the progress indicator is
                // hidden either way.
                hideProgress()
            }
            .subscribe({ result ->
                when (result) {
                    is SydarixResult.Success -> {
                        driver.value = result.value
                    }
                    is SydarixResult.Failure -> {
                        // Failure results and stream errors both go to displayError, so driver is
                        // set only on success.
                        displayError(result.throwable)
                    }
                }
            }, { error ->
                displayError(error)
            }))
    }
}

/*
 * Contract for a screen bound to a SydarixBaseViewModel subclass: creating it through a factory,
 * observing its state, and showing errors and loading.
 */
package com.sydarix.core.arch.viewmodel

import androidx.lifecycle.ViewModelProvider

interface UView<T : SydarixBaseViewModel> {

    fun initViewModel()
    fun getModelClass(): Class<T>
    fun getViewModelFactory(): ViewModelProvider.Factory

    fun attachObservers()
    fun attachBaseObservers()

    fun showError(error: Throwable)
    fun showLoader(show: Boolean)
}

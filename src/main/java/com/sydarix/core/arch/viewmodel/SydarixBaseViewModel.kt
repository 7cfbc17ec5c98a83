/*
 * Base ViewModel that exposes loading and error state as LiveData and collects Rx subscriptions so
 * they can be disposed together. Subclasses register each Disposable through subscribe, call
 * showProgress and hideProgress around their work, and pass failures to displayError.
 */
package com.sydarix.core.arch.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class SydarixBaseViewModel: ViewModel() {

    val error: MutableLiveData<Throwable> = MutableLiveData()
    private val subscriptions = CompositeDisposable()
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    fun isLoading() = this.isLoading

    fun subscribe(disposable: Disposable): Disposable {
        subscriptions.add(disposable)
        return disposable
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dispose() {
        // clear disposes the current subscriptions but leaves the container usable, so subscribe
        // still works after an ON_DESTROY event.
        subscriptions.clear()
    }

    override fun onCleared() {
        dispose()
        super.onCleared()
    }


    protected fun showProgress() {
        this.isLoading.value = true
    }

    protected fun hideProgress() {
        this.isLoading.value = false
    }

    protected open fun displayError(error: Throwable) {
        this.error.value = error
    }

}

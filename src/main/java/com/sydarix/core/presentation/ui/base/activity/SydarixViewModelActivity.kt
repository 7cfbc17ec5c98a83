package com.sydarix.core.presentation.ui.base.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.sydarix.core.arch.viewmodel.UView
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel

abstract class SydarixViewModelActivity<T: SydarixBaseViewModel> : SydarixBaseActivity(),
    UView<T> {

    // View model instance
    lateinit var viewModel: T


    // Initialize the view model
    override fun initViewModel() {
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(getModelClass())
    }


    // Attach observers related to the error, loading state or others
    override fun attachBaseObservers() {
        viewModel.isLoading().observe(this, Observer<Boolean> {
            showLoader(it)
        })

        viewModel.error.observe(this, Observer<Throwable> {
            showError(it)
        })

        attachObservers()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before observers attach, since attachBaseObservers reads the
        // lateinit viewModel and would throw if it ran first.
        initViewModel()
        attachBaseObservers()
    }


    /**
     * Toolbar up navigation behaves like the back button; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * The following method is used to clear the current session
     */
    abstract fun closeUserSession()
}

package com.sydarix.core.presentation.ui.base.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.sydarix.core.arch.viewmodel.UView
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel

abstract class SydarixViewModelFragment<T : SydarixBaseViewModel> : SydarixBaseFragment(),
    UView<T> {
    // View model instance
    lateinit var viewModel: T

    /**
     * Initialize the current view model instance
     */
    override fun initViewModel() {
        // With no context the view model stays unassigned, so the following attachBaseObservers
        // call would throw on the lateinit property.
        context?.let {
            viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(getModelClass())
        }
    }

    /**
     * Attach all default observers to the current view model
     */
    override fun attachBaseObservers() {

        viewModel.error.observe(viewLifecycleOwner, Observer<Throwable> {
            showError(it)
        })

        viewModel.isLoading().observe(viewLifecycleOwner, Observer<Boolean> {
            showLoader(it)
        })

        attachObservers()
    }


    /**
     * Setup runs here rather than in onCreate; observers use the view lifecycle as owner, so a
     * view made again does not add them twice.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        attachBaseObservers()
    }

}

/*
 * Lists incidence history in a RecyclerView with swipe-to-refresh. A load is requested once in
 * onCreate and again on each swipe. Results come back through the view model's incidentHistory
 * LiveData, and each non-empty list gets a fresh adapter. The isLoading LiveData drives the
 * refresh spinner. getIncidenceHistory clears the adapter before every load, so the list is blank
 * while the request runs.
 */
package com.sydarix.driver.presentation.ui.incidence

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sydarix.core.support.adapter.SydarixVerticalManager
import com.sydarix.driver.R
import com.sydarix.driver.presentation.base.DriverBaseActivity
import com.sydarix.driver.presentation.ui.incidence.adapter.IncidenceHistoryAdapter

class IncidenceHistoryScreen : DriverBaseActivity<IncidenceHistoryViewModel>() {

    override fun getLayoutId() = R.layout.activity_incidence_history

    override fun getModelClass() = IncidenceHistoryViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the first load when the screen opens, without waiting for a swipe.
        getIncidenceHistory()
    }

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                SydarixVerticalManager(this)

        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            getIncidenceHistory()
        }

        findViewById<SwipeRefreshLayout>(
                R.id.swipe_refresh_layout
        ).setColorSchemeResources(R.color.colorPrimary)

    }

    override fun attachObservers() {
        subscribeLoadIncidentsHistory()
        subscribeIsLoading()
    }

    fun getIncidenceHistory() {
        // Dropping the adapter first means that if the load returns an empty list, the screen
        // stays blank. The observer never installs an adapter for an empty list, so old rows
        // cannot remain.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = null
        viewModel.loadIncidentsHistory()
    }

    fun subscribeLoadIncidentsHistory() {
        // A null value is ignored. An empty list also sets no adapter, leaving the list cleared by
        // getIncidenceHistory.
        viewModel.incidentHistory.observe(this) {
            it?.let {
                if (it.isNotEmpty())
                    findViewById<RecyclerView>(R.id.recycler_view).adapter =
                            IncidenceHistoryAdapter(
                                    context = this,
                                    data = it
                            )
            }
        }
    }

    fun subscribeIsLoading() {
        // The spinner follows the loading state, so it also shows during the first load from
        // onCreate, not only after a swipe.
        viewModel.isLoading().observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = it
        }
    }

    companion object {

        fun provideIntent(context: Context) = Intent(context, IncidenceHistoryScreen::class.java)
    }
}

/*
 * Adapts IncidenceItem rows for the history list. The incoming list is copied with toMutableList
 * before it reaches SydarixBaseAdapter, so later changes to the caller's list do not reach the
 * adapter.
 */
package com.sydarix.driver.presentation.ui.incidence.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sydarix.core.support.adapter.SydarixBaseAdapter
import com.sydarix.driver.R
import com.sydarix.driver.presentation.ui.incidence.model.IncidenceItem

/**
 * Builds one IncidenceHistoryViewHolder per row; binding and item storage come from
 * SydarixBaseAdapter.
 */
class IncidenceHistoryAdapter(
    val context: Context,
    data: List<IncidenceItem>
) : SydarixBaseAdapter<IncidenceItem, IncidenceHistoryViewHolder>(data.toMutableList()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncidenceHistoryViewHolder {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_incidence_history, parent, false)
        return IncidenceHistoryViewHolder(context, view)
    }
}

/*
 * Binds the closing row of the trip list, which holds only a swipe button. When that swipe
 * completes, the row calls onFinishSwipeActive on the shared listener. The row's item data is
 * never read, so this row behaves the same wherever it appears.
 */
package com.sydarix.driver.presentation.ui.trip.adapter

import android.content.Context
import android.view.View
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.presentation.ui.customviews.OnActiveListener
import com.sydarix.driver.presentation.ui.customviews.SwipeButton

class TripFinishViewHolder(context: Context,itemView: View, private val stationSelectedListener: ItemSelect) :
    SydarixBaseViewHolder<SydarixItemRecycler<TripStation>>(itemView) {
    var swipe_Button_View: SwipeButton = itemView.findViewById(R.id.finish)
    var context: Context

    init {
        this.context = context
    }

    /**
     * The listener is attached again on every bind. The data argument is ignored, because the
     * finish row carries no station.
     */
    override fun render(data: SydarixItemRecycler<TripStation>) {
        swipe_Button_View.setOnActiveListener(object : OnActiveListener{
            override fun onActive() {
                this@TripFinishViewHolder.stationSelectedListener.onFinishSwipeActive()

            }

        })
    }
}

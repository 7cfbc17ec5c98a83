/*
 * Binds one IncidenceItem to a history row's four TextViews and makes tapping the row open
 * IncidenceDetailScreen for that item. The views are found once, when the holder is constructed,
 * and reused on every render.
 */
package com.sydarix.driver.presentation.ui.incidence.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.driver.R
import com.sydarix.driver.presentation.ui.incidence.IncidenceDetailScreen
import com.sydarix.driver.presentation.ui.incidence.model.IncidenceItem

class IncidenceHistoryViewHolder(
    private val context: Context,
    itemView: View
) : SydarixBaseViewHolder<IncidenceItem>(itemView) {

    private val txtIncidenceName: TextView = itemView.findViewById(R.id.item_incidence_name)
    private val txtDate: TextView = itemView.findViewById(R.id.item_incidence_date)
    private val txtReportedBy: TextView = itemView.findViewById(R.id.item_incidence_report_to)
    private val txtHour: TextView = itemView.findViewById(R.id.item_incidence_hour)

    override fun render(data: IncidenceItem) {

        // The listener is set again on each render, so a recycled row opens the item it currently
        // shows, not the one bound earlier.
        itemView.setOnClickListener {
            // The context comes from the adapter, which receives the history screen itself, so
            // startActivity runs on an activity.
            context.startActivity(IncidenceDetailScreen.navigate(context, data))
        }

        txtIncidenceName.text = data.name
        txtHour.text = data.hour
        txtDate.text = data.date
        txtReportedBy.text = data.reported_by
    }
}

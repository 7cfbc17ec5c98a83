/*
 * Binds one schedule row to views that are looked up once, when the holder is built. For a trip it
 * passes the trip to TripOriginDestinationView, shows the users count and shows the alpha_bg
 * overlay only for completed trips. Header rows carry null data, so render leaves them as
 * inflated.
 */
package com.sydarix.supervisors.presentation.ui.drivers.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.presentation.ui.customviews.TripOriginDestinationView

class DriverScheduleViewHolder(context: Context, itemView: View) :
    SydarixBaseViewHolder<SydarixItemRecycler<Trip>>(itemView) {

    var context = context
    var tripViewInfo = itemView.findViewById<TripOriginDestinationView>(R.id.layout_trip_info)
    var mTxtUsers = itemView.findViewById<TextView>(R.id.txt_total_users)
    var alpha = itemView.findViewById<View>(R.id.alpha_bg)

    override fun render(data: SydarixItemRecycler<Trip>) {
        if (data.data != null) {
            tripViewInfo.putTrip(data.data!!)
            mTxtUsers.text = data.data?.users.toString()

            // Pending trips set the overlay back to GONE, so a recycled view that once showed a
            // completed trip does not stay dimmed.
            alpha.visibility = if (data.data?.is_completed!!) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

}

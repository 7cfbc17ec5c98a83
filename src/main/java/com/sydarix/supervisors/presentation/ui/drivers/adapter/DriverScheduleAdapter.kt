/*
 * Fills a RecyclerView with a driver's trips. setDataItem splits the incoming trips into pending
 * and completed ones and lists the pending trips first, sorted by departure_time. It then adds one
 * header row, but only if any trip is completed, followed by the completed trips in their input
 * order. Each row's type picks the header layout or the itinerary layout, and both kinds of row
 * share DriverScheduleViewHolder. The base adapter's list is refilled in place and redrawn with
 * notifyDataSetChanged.
 */
package com.sydarix.supervisors.presentation.ui.drivers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydarix.core.support.adapter.SydarixBaseAdapter
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.trip.Trip

class DriverScheduleAdapter(context: Context, data: MutableList<SydarixItemRecycler<Trip>>) :
    SydarixBaseAdapter<SydarixItemRecycler<Trip>, DriverScheduleViewHolder>(data) {

    companion object {
        var TYPE_HEADER = 0
        var TYPE_ROUTE = 1
    }

    var context = context

    override fun getItemViewType(position: Int): Int {
        // Every item needs a type, because a null type throws at the !! here.
        return data[position].type!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverScheduleViewHolder {
        val view: View = if (viewType == TYPE_HEADER) {
            LayoutInflater.from(context).inflate(R.layout.item_header_itinerary, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_itinerary, parent, false)
        }
        return DriverScheduleViewHolder(context, view)
    }

    fun setDataItem(data: List<Trip>) {
        val pendingTrips: MutableList<Trip> = arrayListOf()
        val completedTrips: MutableList<Trip> = arrayListOf()
        data.forEach { trip ->
            if (!trip.is_completed) {
                pendingTrips.add(trip)
            } else {
                completedTrips.add(trip)
            }
        }
        // For example, A(pending, 9:00), B(completed) and C(pending, 8:00) become the rows C, A,
        // header, B.
        this.data.clear()
        if (pendingTrips.isNotEmpty()) {
            pendingTrips.sortBy { it.departure_time }
        }
        pendingTrips.forEach { trip ->
            this.data.add(SydarixItemRecycler(trip, TYPE_ROUTE))
        }
        if (completedTrips.isNotEmpty()) {
            this.data.add(SydarixItemRecycler(null, TYPE_HEADER))
            completedTrips.forEach {trip ->
                this.data.add(SydarixItemRecycler(trip, TYPE_ROUTE))
            }
        }
        notifyDataSetChanged()
    }
}

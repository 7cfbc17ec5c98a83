/*
 * Backs a trip's station list with two row kinds: one row per station, sorted by order, then a
 * single finish-swipe row. setDataItem rebuilds the shared data list, picks the current station
 * from the events, and refreshes the whole list. onBindViewHolder then uses that current station,
 * each station's order and the list size to tell each station holder whether it is first, last or
 * current. Both holder kinds forward swipes to the same ItemSelect listener. goToDetail is a
 * separate check on one station's check-in and check-out events.
 */
package com.sydarix.driver.presentation.ui.trip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydarix.core.support.adapter.SydarixBaseAdapter
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.core.utils.log.Logger
import com.sydarix.driver.R
import com.sydarix.driver.data.model.route.StationEvent
import com.sydarix.driver.domain.entity.trip.TripStation

class TripStationEventAdapter(
    context: Context,
    data: MutableList<SydarixItemRecycler<TripStation>>,
    private val stationSelectedListener: ItemSelect ,
    private val isCompany : Boolean
) :
    SydarixBaseAdapter<SydarixItemRecycler<TripStation>, SydarixBaseViewHolder<SydarixItemRecycler<TripStation>>>(data) {
    private var context: Context
    /**
     * This is set by setDataItem from getCurret. Rows match it by id, not by identity.
     */
    var currentStation : TripStation? = null
    companion object{
        const val STATION = 0
        const val SWIPE_BUTTON = 1
    }

    init {
        this.context = context
    }

    /**
     * Any view type other than STATION produces the finish holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SydarixBaseViewHolder<SydarixItemRecycler<TripStation>>{
        return if(viewType == STATION){
            TripStationEventViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_station_trip, parent, false),stationSelectedListener)

        }else{
            TripFinishViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_swipe_button_finish, parent, false),stationSelectedListener)
        }

    }

    override fun onBindViewHolder(holder: SydarixBaseViewHolder<in SydarixItemRecycler<TripStation>>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only station rows get positional decoration. The cast relies on onCreateViewHolder
        // having built a TripStationEventViewHolder for the STATION type.
        if(data[position].type == STATION) {
            val viewHolder = holder as TripStationEventViewHolder
            // A row counts as first by its order value of 1, not by its position, so this depends
            // on the orders starting at 1.
            viewHolder.isFirst(data[position].data?.order == 1)
            // data also holds the finish item, so data.size - 1 is the number of stations. With
            // three stations data has four items, and the station with order 3 is treated as last.
            viewHolder.isLast(data[position].data?.order == data.size - 1)
            // The station id is compared with currentStation's id. A null currentStation never
            // matches a station that has a non-null id.
            viewHolder.isCurrent(this.currentStation?.id == data[position].data?.id,isCompany)
            if(isCompany){
                viewHolder.isCompany()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    fun setDataItem(stations: MutableList<TripStation>) {
        // Clearing first makes each call replace the list rather than add to it.
        data.clear()
        val list = mutableListOf<SydarixItemRecycler<TripStation>>()
        // This sorts the caller's list in place, so the caller sees the new order too.
        if(stations.size > 1 ){
            stations.sortBy {
                it.order
            }
        }
        for (t in stations) {
            list.add(SydarixItemRecycler(t, STATION))
        }
        data.addAll(list)

        // The finish row is always appended, even when stations is empty. The list therefore
        // always ends with exactly one swipe row.
        data.add(SydarixItemRecycler(null,  SWIPE_BUTTON))
        // This runs after data is filled, because getCurret scans data rather than the stations
        // argument.
        currentStation = getCurret()

        notifyDataSetChanged()
    }

    // The current station is the first one checked in but not checked out,
    // otherwise the first one whose event list is empty.
    public fun getCurret(): TripStation? {
        var foundStation : TripStation? = null

        // The scan stops at whichever qualifying station comes first in list order. If A has no
        // events and B is checked in but not out, A is returned. Items with a null event list,
        // such as the finish row, are skipped.
        for (element in data) {

            if ((element.data?.route_event != null) && element.data?.route_event!!.isNotEmpty()){

                var checkin : Boolean = false
                var checkout : Boolean = false
                for(stationEvent : StationEvent in element.data?.route_event!!){
                    // A "start" event counts as a check-in here.
                    if(stationEvent.event == "checkin" || stationEvent.event == "start"){
                        checkin = true
                    }else if(stationEvent.event == "checkout"){
                        checkout = true
                    }
                }

                if(checkin && !checkout){
                    foundStation = element.data
                }


                // foundStation can only have been set in this iteration, so the loop stops at the
                // first match.
                if(foundStation != null){
                   break
                }
            }else {

                if (element.data?.route_event != null && element.data?.route_event!!.isEmpty()) {
                    foundStation = element.data
                    Logger.info("Stacion Actual == ${foundStation?.id} ${foundStation?.name}")
                    break
                }
            }
        }

        return foundStation
    }

    /**
     * Returns true only when the events contain "checkin" and no "checkout"; a "start" event does
     * not change that result. An empty list, a null station and a null event list all give false.
     */
    fun goToDetail(station: TripStation?):Boolean {


        if(station?.route_event?.isEmpty() == true){
            return false
        }
        else{
            var startItem = false
            var checkinItem = false
            var checkoutItem= false
            if(station != null && station?.route_event!= null) {
                for (stationEvent: StationEvent in station?.route_event!!) {
                    if (stationEvent.event == "start") {
                        startItem = true
                    } else if (stationEvent.event == "checkin") {
                        checkinItem = true
                    } else if (stationEvent.event == "checkout") {
                        checkoutItem = true
                    }
                }
            }

            // [start] gives false. [checkin] and [start, checkin] give true. Any list holding
            // "checkout" gives false.
            if(startItem && !checkinItem && !checkoutItem){
                return false
            }else if(!startItem && checkinItem && !checkoutItem) {
                return true
            }else if(startItem && checkinItem && !checkoutItem){
                return true
            } else{
                return false
            }
        }
    }


}

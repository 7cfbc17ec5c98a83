/*
 * Binds one station row of the trip list: name, user count, departure hour, and a timeline drawn
 * with four line segments and icons. render fills the row and colors it green when the station has
 * any events, blue when it has none. The adapter then calls isFirst, isLast and isCurrent to trim
 * the timeline ends and to show the swipe button only on the current station. The swipe button
 * carries its own inflated copy of the station details, and a finished swipe reports the station
 * stored by the latest render.
 */
package com.sydarix.driver.presentation.ui.trip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.sydarix.core.support.adapter.SydarixBaseViewHolder
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.core.utils.dateToSingleFormat
import com.sydarix.core.utils.getHourAmOrPmString
import com.sydarix.core.utils.getHourString
import com.sydarix.driver.R
import com.sydarix.driver.data.model.route.StationEvent
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.presentation.ui.customviews.OnActiveListener
import com.sydarix.driver.presentation.ui.customviews.SwipeButton

class TripStationEventViewHolder(
    context: Context,
    itemView: View,
    private val stationSelectedListener: ItemSelect
) :
    SydarixBaseViewHolder<SydarixItemRecycler<TripStation>>(itemView) {
    var context: Context
    /**
     * Set in render and read by isCurrent and the swipe listener, so those use the station of the
     * latest bind.
     */
    private var station: TripStation? = null
    private var txtName: TextView = itemView.findViewById(R.id.txt_name_location_pickup)
    private val contentUsers : ViewGroup = itemView.findViewById(R.id.user_info)
    private var lineTop: View = itemView.findViewById(R.id.line_1_top)
    private var line2Top: View = itemView.findViewById(R.id.line_2_top)
    private var lineBottom: View = itemView.findViewById(R.id.line_1_bottom)
    private var line2Bottom: View = itemView.findViewById(R.id.line_2_bottom)
    private var icCheck: View = itemView.findViewById(R.id.ic_check)
    private var icStation: View = itemView.findViewById(R.id.ic_station)
    private var icCheckRow: ImageView = itemView.findViewById(R.id.ic_station_check)
    private var txtSchedule: TextView = itemView.findViewById(R.id.txt_schedule)
    private var txtScheduleAmPm: TextView = itemView.findViewById(R.id.txt_am_pm_schedule)
    /**
     * Shown only while this row is the current station; isCurrent hides it otherwise.
     */
    var swipe_Button_View: SwipeButton = itemView.findViewById(R.id.checkin)
    private var txtUsers: TextView = itemView.findViewById(R.id.txt_total_users)

    init {
        this.context = context
    }

    override fun render(data: SydarixItemRecycler<TripStation>) {
        this.station = data.data
        txtName.text = station?.name
        txtUsers.text = station?.users.toString()
        var departureDate = data.data?.departure_time
        // departure_time goes through dateToSingleFormat with two date patterns. The result feeds
        // both the hour text and the AM/PM text below.
        val newDate = dateToSingleFormat(
            departureDate,
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ssZ"
        )
        txtSchedule.text = newDate.getHourString().toString()
        txtScheduleAmPm.text = newDate.getHourAmOrPmString().toString()

        // Any non-empty event list marks the row as reached, whatever the events are. Both
        // branches set every line color and icon, because a reused row may carry the other state.
        if(station?.route_event != null && station?.route_event!!.isNotEmpty()) {
            lineTop.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.green,
                    null
                )
            )

            lineBottom.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.green,
                    null
                )
            )


            line2Top.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.green_dark,
                    null
                )
            )

            line2Bottom.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.green_dark,
                    null
                )
            )
            // The check icon replaces the station icon.
            icCheck.visibility = View.VISIBLE
            icStation.visibility = View.GONE
            // The row check shows only for a checkin or checkout, so it is hidden before the
            // events are read.
            icCheckRow.visibility = View.GONE
            if(station?.route_event != null) {
                for(but : StationEvent in station?.route_event!!){
                    // A list holding only "start" leaves the row check hidden. Any "checkin" or
                    // "checkout" event shows it.
                    if(but.event == "checkin" || but.event == "checkout"){
                        icCheckRow.visibility = View.VISIBLE
                    }
                }
            }
        }else{
            lineTop.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.blue_bg_start,
                    null
                )
            )

            lineBottom.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.blue_bg_start,
                    null
                )
            )


            line2Top.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.blue_bg_end,
                    null
                )
            )

            line2Bottom.setBackgroundColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.blue_bg_end,
                    null
                )
            )
            // INVISIBLE keeps the check icon's layout space, unlike the GONE used for the row
            // check.
            icCheck.visibility = View.INVISIBLE
            icStation.visibility = View.VISIBLE
            icCheckRow.visibility = View.GONE
        }
        // The listener is set again on each bind. It reads the station field when the swipe
        // finishes, not when it is set.
        swipe_Button_View.setOnActiveListener(object : OnActiveListener{
            override fun onActive() {

                // A row rendered with null data reports nothing.
                if(station != null){
                    stationSelectedListener.onStationSelect(station!!)
                }

            }

        })
    }

    /**
     * Only hides the user info; nothing here shows it again. This is consistent because the
     * adapter's isCompany flag is fixed for the adapter's lifetime.
     */
    fun isCompany(){
        contentUsers.visibility = View.GONE
    }

    /**
     * Hides the lines of the first station and shows them for any other, as a row may be reused.
     */
    fun isFirst(isFirst : Boolean){
        if(isFirst){
            lineTop.visibility = View.GONE
            line2Top.visibility = View.GONE
        }else{
            lineTop.visibility = View.VISIBLE
            line2Top.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of isFirst for the bottom line pair. The visible branch restores lines that a
     * previous bind as the last row may have hidden.
     */
    fun isLast(isLast : Boolean){
        if(isLast){
            lineBottom.visibility = View.GONE
            line2Bottom.visibility = View.GONE
        }else{
            lineBottom.visibility = View.VISIBLE
            line2Bottom.visibility = View.VISIBLE
        }
    }

    /**
     * Must be called after render, because it reads the station stored there. The non-current path
     * hides the swipe button.
     */
    fun isCurrent(isCurrent : Boolean,isCompany:Boolean){
        if(isCurrent){
            swipe_Button_View.visibility = View.VISIBLE
            // moveButtonBack is called each time the row is bound as current.
            swipe_Button_View.moveButtonBack()
            // The button is passed as parent with attachToRoot false, so the view gets that
            // parent's layout params but is attached only by addCustomView below. A new view is
            // inflated on every current bind.
            var customView = LayoutInflater.from(context).inflate(R.layout.item_station_trip_vertical_interanl_swipe_button, swipe_Button_View, false)
            var customViewtxtName: TextView = customView.findViewById(R.id.txt_name_location_pickup)
            var customViewTxtUsers: TextView = customView.findViewById(R.id.txt_total_users)
            var customViewTxtSchedule: TextView = customView.findViewById(R.id.txt_schedule)
            var customViewTxtScheduleAmPm: TextView = customView.findViewById(R.id.txt_am_pm_schedule)
            var customViewcontentUsers: ViewGroup = customView.findViewById(R.id.user_info)

            // Applies the same company rule as isCompany to the copy shown inside the swipe
            // button.
            if(isCompany){
                customViewcontentUsers.visibility = View.GONE
            }

            customViewtxtName.text = station?.name
            customViewTxtUsers.text = station?.users.toString()
            swipe_Button_View.addCustomView(customView)
            customViewTxtSchedule.text = station?.departure_time.getHourString().toString()
            customViewTxtScheduleAmPm.text = station?.departure_time.getHourAmOrPmString().toString()


        }else{
            // The inflated custom view is left untouched; only the button's visibility changes.
            swipe_Button_View.visibility = View.GONE
        }
    }



}

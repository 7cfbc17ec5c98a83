/*
 * Shows one station of a trip and lets the driver check out of it. The trip and station arrive as
 * Gson JSON extras from provideIntent and are parsed again on every getter call. Each onResume
 * asks the view model for station events and user counts. Observers fill in the boarding and
 * alighting counts, and close the screen once a checkout event appears. Sliding the check_out
 * control asks the view model to check out, and the system back key is ignored.
 */
package com.sydarix.driver.presentation.ui.trip

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.sydarix.core.utils.getHourAmOrPmString
import com.sydarix.core.utils.getHourString
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.presentation.base.DriverBaseActivity
import com.sydarix.driver.presentation.ui.customviews.OnActiveListener
import com.sydarix.driver.presentation.ui.reservations.view.ReservationsScreen
import com.sydarix.driver.utils.trackEvent
import kotlinx.android.synthetic.main.activity_detail_trip.*

class TripDetailScreen : DriverBaseActivity<TripViewModel>(){

    override fun getModelClass() = TripViewModel::class.java

    override fun getLayoutId(): Int {
        return R.layout.activity_detail_trip
    }

    // Parses the "trip" extra on every call, so every call returns a fresh Trip object.
    fun getTrip(): Trip{
        return Gson().fromJson(intent.getStringExtra("trip"), Trip::class.java)
    }

    fun getStationTrip(): TripStation{
        return Gson().fromJson(intent.getStringExtra(STATION_TRIP), TripStation::class.java)
    }

    override fun attachObservers() {
        // A null response or null field shows as 0.
        viewModel.userStationResponse.observe(this) {
            setUserStation(
                it?.up ?: 0,
                it?.down ?: 0
            )
        }

        // Only a "checkout" event logs "drivers_checkout" and closes the screen; other events are
        // ignored.
        viewModel.eventTrip.observe(this) {
            if (it != null) {
                if (it.event == "checkout") {
                    trackEvent(this, "drivers_checkout")
                    finish()
                }
            }
        }

        viewModel.usersCounter.observe(this){

        }

        // Any non-null error sets both counts to -1, which setUserStation shows as "-".
        viewModel.usersCounterError.observe(this){
            if(it!= null){
                setUserStation(-1, -1)
            }
        }

        // The screen closes if any route event on the station is a checkout; this path logs no
        // analytics event.
        viewModel.station.observe(this){
            if(it!= null){
                it.route_event?.forEach {event ->
                    if(event.event == "checkout"){
                        finish()
                    }
                }
            }
        }
    }

    // -1 marks an unknown count; for example, (3, -1) shows "3" and "-".
    private fun setUserStation(up: Int, down : Int){
        txt_user_up.text = if(up == -1) "-" else up.toString()
        txt_user_down.text = if(down == -1) "-" else down.toString()
    }

    override fun initView() {
        btn_validate_users.setOnClickListener {
            startActivity(
                ReservationsScreen.provideIntent(this, getTrip(), getStationTrip())
            )
        }
        txt_current_station.text = getStationTrip().name
        // departure_time must be set, because the !! throws on null.
        txt_arrival.text = getHourString(getStationTrip().departure_time!!)
        txt_arrival_time.text = getHourAmOrPmString(getStationTrip().departure_time!!)
        img_station.setImageURI(getStationTrip().image)
        btn_back.setOnClickListener {
            finish()
        }

        // onActive only sends the checkout request; the screen closes later, when an observer sees
        // the checkout event.
        check_out.setOnActiveListener(object : OnActiveListener {
            override fun onActive() {
                viewModel.checkOutStation(getTrip().id, getStationTrip().id)
            }
        })

        txt_version.text = "v8.1.6"

    }

    // Empty on purpose, so only btn_back or a checkout can close the screen.
    override fun onBackPressed() {
        //disabled
    }

    companion object {

        const val STATION_TRIP = "station_trip"

        /**
         * The keys match the ones getTrip and getStationTrip read, so start this screen through
         * this method.
         */
        fun provideIntent(context: Context, trip: Trip, station: TripStation): Intent =
            Intent(context, TripDetailScreen::class.java)
                .putExtra("trip", Gson().toJson(trip))
                .putExtra(STATION_TRIP, Gson().toJson(station))
    }

    // Runs each time the screen comes back to the foreground, for example after returning from
    // ReservationsScreen, so events and counts reload.
    override fun onResume() {
        super.onResume()
        viewModel.getTripStationsEvents(getTrip().id, getStationTrip().id)
        viewModel.getUsersStation(getTrip().id, getStationTrip().id)
    }
}

/*
 * Shows the driver's in-progress trip, loading it through the view model rather than from the
 * launch intent. Each active trip it receives fills the header, rebuilds the station list and asks
 * for that trip's station events; a null or finished trip closes the screen. Station events refill
 * the adapter, which may open the detail screen for its current station. Selecting a station sends
 * a check-in, and a "checkin" reply opens the detail screen. The trip and selected station are
 * kept in fields that every listener reads when it fires.
 */
package com.sydarix.driver.presentation.ui.trip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.sydarix.core.support.adapter.SydarixVerticalManager
import com.sydarix.core.utils.appInstalledOrNot
import com.sydarix.core.utils.launchNavigationApp
import com.sydarix.core.utils.openAppGooglePlay
import com.sydarix.driver.R
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.data.repository.local.NavigationDataSource
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.entity.trip.TripEvent
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.presentation.base.DriverBaseActivity
import com.sydarix.driver.presentation.driver_utils.CrashlyticsLogger
import com.sydarix.driver.presentation.ui.trip.adapter.ItemSelect
import com.sydarix.driver.presentation.ui.trip.adapter.TripStationEventAdapter
import com.sydarix.driver.utils.LocationServiceHelpers
import com.sydarix.driver.utils.OffTripLocationServiceHelpers
import com.sydarix.driver.utils.trackEvent
import kotlinx.android.synthetic.main.activity_trip_status.*

class TripStatusScreen : DriverBaseActivity<TripViewModel>() {

    // Created in initView, which runs before any station events are requested here, so
    // setStationsEvents can use it.
    private lateinit var adapater: TripStationEventAdapter
    private var geofenceLastTryTime: Int = 0
    private var geofenceRetries: Int = 0
    // Rebuilt on every onStart; showFinishAlert stops the service through it.
    private var locationServiceHelpers: LocationServiceHelpers? = null
    // Latest station list from the stations observer, null until the first load; isTripFinish
    // counts check-ins on it.
    private var stationEventsList: List<TripStation>? = null

    private var trip: Trip? = null
    // Set when a station is tapped; the eventTrip observer needs it to open the detail screen
    // after a check-in.
    private var stationSelect: TripStation? = null

    override fun getLayoutId(): Int = R.layout.activity_trip_status
    override fun getModelClass(): Class<TripViewModel> = TripViewModel::class.java

    override fun onStart() {
        super.onStart()
        locationServiceHelpers = LocationServiceHelpers(this)
    }

    companion object {
        const val TRIP = "trip"

        fun provideIntent(context: Context, trip: Trip): Intent {
            // Serializes the trip with Gson into a JSON string under the TRIP key.
            return Intent(context, TripStatusScreen::class.java)
                .putExtra(TRIP, Gson().toJson(trip))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result arrives through the activeTrip observer, which builds the rest of the screen.
        getActiveTrip()
    }

    override fun attachObservers() {
        viewModel.activeTrip.observe(this) { trip: Trip? ->
            if (trip != null && trip.in_progress == true) {
                setupTripInfo(trip)
                // initView runs on every active-trip update, not just once. Each update builds a
                // new adapter and sets the click listeners again, and each one reads the trip
                // field as it stands when the callback runs, so the trip is stored first.
                this.trip = trip
                initView()
                viewModel.getTripStationsEvents(trip.id)
                try {
                    // The stored current trip id is parsed as an Int, so a stored "42" matching
                    // trip.id 42 disables the delay button; a value that fails to parse is caught
                    // and logged, leaving the button enabled.
                    val activeTripId = DriverDataSource().getCurrentTrip()
                    if (activeTripId != null && activeTripId.toInt() == trip.id) {
                        btn_delay_alert.isEnabled = false
                        btn_delay_alert.alpha = 0.5f
                    }
                } catch (e: Exception) {
                    Log.e("Error", "Id Preferences is not Int()")
                }
            } else {
                // A null trip or one not in progress logs the completed-trip string and closes the
                // screen.
                CrashlyticsLogger.putLoggerEvent(resources.getString(R.string.completed_trip))
                finish()
            }
        }
        viewModel.routeHasRack.observe(this) { hasRack ->
            hasRack?.let {
                trip_info.showHasRack(hasRack)
            }
        }
        viewModel.stations.observe(this) { tripStationEvents ->
            setStationsEvents(tripStationEvents)
            // Stored after the adapter is refilled, so isTripFinish always sees the list the user
            // is looking at.
            stationEventsList = tripStationEvents
        }
        viewModel.eventTrip.observe(this) { event: TripEvent? ->
            if (event != null && event.event == "finish") {
                // Re-fetches the active trip, whose observer closes the screen once the trip is no
                // longer in progress.
                getActiveTrip()
                // Track event
                trackEvent(this, "drivers_finish_trip")
            } else if (event != null && stationSelect != null) {
                // Events other than "finish" act only after a station was selected, and only a
                // "checkin" with a loaded trip opens the detail screen.
                if (event.event.equals("checkin") && this.trip != null) {
                    trackEvent(this, "drivers_checkin")
                    startActivity(
                        TripDetailScreen.provideIntent(
                            this,
                            trip!!,
                            stationSelect!!
                        )
                    )
                }
            }
        }
        viewModel.isLoading().observe(this) { isLoading: Boolean? ->
            super.showLoader(isLoading!!)
            // The loader and the pull-to-refresh spinner both follow the same loading flag.
            swipe_refresh_layout.isRefreshing = isLoading
        }
        viewModel.delayAlert.observe(this) {
            // The boolean result picks between the success and failure messages.
            Toast.makeText(
                this,
                if (it) R.string.txt_delay_alert_success else R.string.txt_delay_alert_fail,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (trip != null)
            // Refreshes station events on each resume, so check-ins done elsewhere show up; the
            // fallback of 0 is never reached because of the null check.
            viewModel.getTripStationsEvents(trip?.id ?: 0)

    }

    private fun setStationsEvents(tripStationEvents: List<TripStation>?) {
        if (tripStationEvents != null) {
            // Detaching and reattaching the adapter makes the RecyclerView drop its current rows
            // and bind them all again from the new data.
            recycler_view.adapter = null
            adapater.setDataItem(tripStationEvents.toMutableList())
            recycler_view.adapter = adapater

            // Go to detail
            val curret = adapater.getCurret()
            // Opens the detail screen only when the adapter reports a current station, says to go
            // to detail, and a trip is loaded; the local copy of trip allows the smart cast.
            val goToDetail = adapater.goToDetail(curret)
            val trip = this.trip
            if (curret != null && goToDetail && trip != null)
                startActivity(TripDetailScreen.provideIntent(this, trip, curret))
        }
    }

    private fun setupTripInfo(trip: Trip) {
        trip_info.putTrip(trip)
        txt_id_trip.text = trip.id.toString()
        // The rack result comes back through the routeHasRack observer.
        viewModel.validateRouteHasRack(trip.line_id, trip.van.short_name)
    }

    override fun initView() {
        recycler_view.layoutManager = SydarixVerticalManager(this)
        // Starts with an empty list, and the company flag is false when the trip or its is_company
        // value is null.
        adapater = TripStationEventAdapter(this, ArrayList(), object : ItemSelect {
            override fun onStationSelect(station: TripStation) {
                stationSelect = station
                // The check-in reply arrives through the eventTrip observer.
                trip?.let { viewModel.checkInStation(it.id, station.id) }
            }

            override fun onFinishSwipeActive() {
                if (trip != null)
                    showFinishAlert()
            }

        }, trip?.is_company ?: false)
        recycler_view.adapter = adapater

        // Compares the width in dp, so 1080 px at density 3.0 is 360 dp and keeps the address,
        // while 720 px at 2.25 is 320 dp and hides it.
        if (resources.displayMetrics.widthPixels / resources.displayMetrics.density < 360) {
            trip_info.showAddress(false)
        }

        // Read once for each initView; the button navigates to the adapter's current station and
        // does nothing when there is none.
        val navigationApp = NavigationDataSource().getNavigationApp()
        btn_navigation_app.setOnClickListener {
            adapater.currentStation?.let { station ->
                launchNavigationApp(
                    this, navigationApp!!, station.latitude, station.longitude
                )
            }
        }

        // 1 selects Waze, anything else falls back to Maps
        with(btn_img_navigation) {
            setImageResource(
                when (navigationApp) {
                    1 -> R.drawable.ic_waze_black
                    else -> R.drawable.img_maps
                }
            )
        }

        btn_zello.setOnClickListener {
            // Launches the com.loudtalks package when it is installed, does nothing if it has no
            // launch intent, and otherwise opens its store listing.
            if (appInstalledOrNot(this, "com.loudtalks")) {
                val sendIntent: Intent? =
                    packageManager.getLaunchIntentForPackage("com.loudtalks")
                if (sendIntent != null) {
                    startActivity(sendIntent)
                }
            } else {
                openAppGooglePlay(this, "com.loudtalks")
            }
        }

        swipe_refresh_layout.setOnRefreshListener {
            // Re-fetching the active trip runs the whole observer again, including initView.
            if (trip != null)
                viewModel.getActiveTrip()
        }
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary)

        btn_delay_alert.setOnClickListener {
            viewModel.delayAlert(trip?.id)
            // The button is disabled as soon as the request is sent; the toast reports the
            // outcome.
            btn_delay_alert.isEnabled = false
            btn_delay_alert.alpha = 0.5f
        }

        txt_version.text = "v8.1.6"
    }

    fun getActiveTrip() {
        viewModel.getActiveTrip()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    private fun showFinishAlert() {
        // When every station has a check-in, both location services stop and the trip finishes
        // without asking; otherwise the dialog's OK button does the same steps.
        if (isTripFinish()) {
            val offTripLocationServiceHelpers = OffTripLocationServiceHelpers(this)
            offTripLocationServiceHelpers.stopService()
            locationServiceHelpers!!.stopService()
            viewModel.finishTrip(trip)
        } else {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setMessage("¿Estas seguro de terminar esta ruta ${trip?.origin?.name} - ${trip?.destination?.name}? Recuerda hacer check en todas las estaciones")
                .setCancelable(false)
                .setPositiveButton("OK"
                ) { _, _ ->
                    val offTripLocationServiceHelpers = OffTripLocationServiceHelpers(this)
                    offTripLocationServiceHelpers.stopService()
                    locationServiceHelpers!!.stopService()
                    viewModel.finishTrip(trip)
                }
                .setNegativeButton(
                    "Cancelar"
                ) { dialog, _ ->
                    dialog.dismiss()
                }
            val alert = builder.create()
            alert.show()
        }
    }

    private fun isTripFinish(): Boolean {
        // Counts the stations that have a "checkin" event and compares the total with the station
        // count, so a station with two check-ins cannot make up for one with none. An empty list
        // gives 0 == 0 and counts as finished, while a list that has not loaded yet returns false
        // and forces the confirmation dialog.
        val size = stationEventsList?.size ?: return false
        var count = 0
        stationEventsList?.forEach {
            if (it.route_event?.any { event -> event.event == "checkin" } == true)
                count++
        }
        return size == count
    }
}

/*
 * Shows the reservations of one trip at one station, lets the driver validate riders by scanned id
 * and, for B2B trips, register a rider count. The trip and station arrive as JSON extras and are
 * parsed again on every access. Each resume or pull-to-refresh starts a load chain in the view
 * model. B2B trips fetch reservations directly, while other trips first check for a rack and fetch
 * rack reservations before the trip's reservations. Observed results then fill the adapter.
 */
package com.sydarix.driver.presentation.ui.reservations.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.sydarix.core.support.adapter.SydarixVerticalManager
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.reservation.Reservation
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.presentation.base.DriverBaseActivity
import com.sydarix.driver.presentation.ui.reservations.videmodel.ReservationsViewModel
import com.sydarix.driver.presentation.ui.reservations.view.adapter.ReservationAdapter
import com.sydarix.driver.presentation.ui.reservations.view.adapter.ReservationCheckListener
import com.sydarix.driver.presentation.ui.reservations.view.fragment.UsersCounterRegisteredFragment
import com.sydarix.driver.presentation.ui.reservations.view.fragment.UsersCounterRegistrationFragment
import com.sydarix.driver.utils.PermissionUtils
import com.sydarix.driver.utils.trackEvent
import kotlinx.android.synthetic.main.activity_reservertions_list.*

val REQUEST_TAKE_PICTURE = 100

class ReservationsScreen : DriverBaseActivity<ReservationsViewModel>() {


    companion object {

        const val REQUEST_PERIMISSION_CAMERA = 100

        /**
         * Serializes both objects with Gson under the keys that the trip and stationTrip getters
         * parse back.
         */
        fun provideIntent(context: Context, trip: Trip, station: TripStation) =
            Intent(context, ReservationsScreen::class.java).putExtra(
                "trip",
                Gson().toJson(trip)
            ).putExtra(
                "station_trip",
                Gson().toJson(station)
            )

    }

    /**
     * Holds the last non-null list given to setReservations and stays null until the first load,
     * so any id looked up before then reports no reservation found.
     */
    private var userReservations: List<Reservation>? = null

    override fun onResume() {
        super.onResume()
        loadReservations()
    }

    override fun attachObservers() {
        viewModel.reservations.observe(this) {
            recycler_view.visibility = View.VISIBLE
            empty_reservations.visibility = View.GONE
            setReservations(it)
        }

        viewModel.showNoReservations.observe(this) {
            // Only an event not yet handled switches to the empty state; an already consumed value
            // is ignored.
            it.getContentIfNotHandled()?.let {
                recycler_view.visibility = View.GONE
                empty_reservations.visibility = View.VISIBLE
            }
        }

        viewModel.reservation.observe(this) {
            trackEvent("drivers_validate_users")
            checkReservation(it)
        }

        viewModel.isLoading().observe(this) {
            swipe_refresh_layout.isRefreshing = it
        }

        // This is the second step of the non-B2B chain. With a rack, reservations are fetched only
        // after the rack reservations arrive below, so setReservations can read them.
        viewModel.tripHasRack.observe(this) {
            if (it) {
                viewModel.getRacksReservations(
                    trip.line_id,
                    trip.van.short_name,
                    trip.id
                )
            } else {
                viewModel.getReservationByTrip(trip.id)
            }

        }

        // Completes the chain once rack reservations are stored; the list itself is read later in
        // setReservations.
        viewModel.racksReservations.observe(this) {
            viewModel.getReservationByTrip(trip.id)
        }
    }

    private fun checkReservation(reservation: Reservation?) {
        reservation?.let {
            // Needs initView to have assigned the lateinit adapter, otherwise access throws.
            adapater.checkReservation(reservation)
        }
    }

    private fun showUsersCounterRegisteredDialog(success: Boolean, counter: Int) {
        UsersCounterRegisteredFragment.newInstance(
            success, counter
        ).show(supportFragmentManager, "users_counter_registered")
    }

    private fun sendUsersCounterResultListener() {
        // The counter fragment posts its outcome under this key, which this listener turns into
        // the confirmation dialog while the activity's lifecycle allows.
        supportFragmentManager.setFragmentResultListener(
            "UsersCounterResult",
            this
        ) { _: String, result: Bundle ->
            showUsersCounterRegisteredDialog(
                result.getBoolean("success"),
                result.getInt("counter")
            )
        }
    }

    override fun initView() {
        sendUsersCounterResultListener()
        if (trip.is_b2b) {
            users_counter_actions.visibility = View.VISIBLE
        } else {
            users_counter_actions.visibility = View.INVISIBLE
        }
        btn_back.setOnClickListener {
            finish()
        }

        recycler_view.layoutManager = SydarixVerticalManager(this)
        // Starts empty and is filled by setReservations; checks made by hand in the list go to a
        // listener that does nothing.
        adapater = ReservationAdapter(this, arrayListOf(), object : ReservationCheckListener {
            override fun onReservationCheck(reservation: Reservation) {
                // Manual checks from the list trigger no action.
            }
        })
        open_scanner.setOnClickListener {
            openBarCodeScanner()
        }



        user_counter_button.setOnClickListener {
            UsersCounterRegistrationFragment.newInstance(
                stationTrip.name,
                trip.id,
                stationTrip.id
            ).show(supportFragmentManager, "user_counter")
        }

        recycler_view.adapter = adapater

        swipe_refresh_layout.setOnRefreshListener {
            loadReservations()
        }
        swipe_refresh_layout.setColorSchemeResources(R.color.colorPrimary)
    }

    private fun loadReservations() {
        // B2B trips skip the rack check and load at once.
        if (trip.is_b2b) {
            viewModel.getReservationByTrip(trip.id)
        } else {
            viewModel.validateTripHasRack(trip.line_id, trip.id, trip.van.short_name)
        }
    }

    private fun setReservations(list: List<Reservation>?) {
        list?.let {
            adapater.setDataItem(it)
            userReservations = list
            if (trip.is_b2b.not()) {
                // Uses the last stored rack reservations. For example, a rack entry with
                // reservationId 7 sets hasRack on the item whose id is 7, and entries without a
                // match are skipped.
                viewModel.racksReservations.value?.let { rack_reservations ->
                    rack_reservations.forEach { rack ->
                        adapater.listReservation.find { it.id == rack.reservationId }
                            ?.apply { hasRack = true }
                    }
                }

            }
        }
    }

    lateinit var adapater: ReservationAdapter

    private fun openBarCodeScanner() {
        if (PermissionUtils.cameraPermissionGranted(this)) {
            goToCodeScanner()
        } else {
            // Without permission, only the request is made, and the scanner is not opened in this
            // call.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                REQUEST_PERIMISSION_CAMERA
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // A missing result or extra falls back to id 0, which is then looked up like any other
            // id.
            checkReservation(data?.getStringExtra("reservation")?.toInt() ?: 0)
        }
    }


    fun checkReservation(reservation: Int) {
        // On a match, the rider's name is shown and the check goes to the view model, whose result
        // reaches the adapter through the reservation observer; otherwise a not-found message is
        // shown.
        userReservations?.find { checkReservation -> checkReservation.id == reservation }?.let {
            showMessage("Se validó a ${it.client.first_name} ${it.client.last_name}")
            viewModel.checkReservation(trip.id, it)
        }
            ?: showMessage("No se encontró reservación")
    }

    fun showMessage(message: String) {
        Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show()
    }

    fun goToCodeScanner() {
        trackEvent("drivers_open_scanner")
        Intent(this, BarCodeScannerActivity::class.java).apply {
            putExtra("trip_id", trip.id)
            putExtra("route_id", trip.line_id)
            putExtra("station_id", stationTrip.id)
            putExtra("type", trip.is_b2b)
            putExtra("van", trip.van.short_name)
            startActivity(this)
        }
    }

    /**
     * Each read parses the intent's JSON again, so every access yields a new Trip object.
     */
    val trip
        get() = Gson().fromJson(intent.getStringExtra("trip"), Trip::class.java)
    val stationTrip
        get() = Gson().fromJson(intent.getStringExtra("station_trip"), TripStation::class.java)

    override fun getLayoutId() = R.layout.activity_reservertions_list

    override fun getModelClass() = ReservationsViewModel::class.java
}

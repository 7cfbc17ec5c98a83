/*
 * Runs the driver's home fragment: a greeting, the next trip with a swipe-to-start button and a
 * delay alert, and a gate that lets a trip start only when location permission and device location
 * settings allow it. Data comes in through HomeViewModel LiveData observers and goes into the
 * views, and swipes and taps call back into the view model. Location-settings results and GPS
 * provider broadcasts are subscribed in onActivityCreated, and the receiver is unregistered in
 * onDestroy. Each onStart loads trip and driver, starts network monitoring (stopped in onStop) and
 * runs the chain validateLocationPermission → request or dialog → onRequestPermissionsResult →
 * checkLocationSettings → enabledStartTrip. All permission and settings messages share the one
 * message_alert TextView, so the last one shown sets both its text and its click action.
 */
package com.sydarix.driver.presentation.ui.home

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.FOREGROUND_SERVICE
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sydarix.core.utils.getNowDate
import com.sydarix.core.utils.stringToDateFormat
import com.sydarix.driver.R
import com.sydarix.driver.domain.DriverApplication
import com.sydarix.driver.domain.entity.driver.Driver
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.location.GpsStatusReceiver
import com.sydarix.driver.domain.network.NetworkStatusManager
import com.sydarix.driver.presentation.base.DriverFragmentBase
import com.sydarix.driver.presentation.driver_utils.CrashlyticsLogger
import com.sydarix.driver.presentation.ui.customviews.OnActiveListener
import com.sydarix.driver.presentation.ui.customviews.SwipeButton
import com.sydarix.driver.presentation.ui.customviews.TripOriginDestinationView
import com.sydarix.driver.presentation.ui.trip.TripStatusScreen
import com.sydarix.driver.utils.LocationServiceHelpers
import com.sydarix.driver.utils.OffTripLocationServiceHelpers
import com.sydarix.driver.utils.trackEvent

/**
 * A trip is opened by stopping the off-trip location service, starting the trip location service
 * and launching TripStatusScreen; goToActiveTrip does all three, both for a trip restored from the
 * server and for one just started by swiping.
 */
class HomeScreen : DriverFragmentBase<HomeViewModel>() {

    /**
     * Holds the trip being shown as next, or the active one once restored. The swipe listener and
     * the eventTrip observer read it, so a start only ever targets the trip most recently
     * rendered.
     */
    private var trip: Trip? = null
    /**
     * Set in onViewCreated; the permission and settings paths enable or disable it through
     * enabledStartTrip and disabledStartTrip, and the safe calls make those a no-op before the
     * view exists.
     */
    private var btnStart: SwipeButton? = null
    /**
     * Scoped to the activity rather than this fragment, so it is the same instance the host
     * activity holds, and location-settings results can reach this screen through it.
     */
    private lateinit var mainViewModel: MainViewModel
    /**
     * Created once per fragment instance by subscribeNetworkStatus, then started on every onStart
     * and stopped on every onStop.
     */
    private var networkStatusManager: NetworkStatusManager? = null
    /**
     * Built lazily in subscribeGpsStatus and kept, so later subscriptions reuse the same receiver
     * object.
     */
    private var gpsStatusReceiver: BroadcastReceiver? = null
    /**
     * Re-created on every onStart; goToActiveTrip dereferences it with !!, so it must exist before
     * any trip observer can fire.
     */
    private var locationServiceHelpers: LocationServiceHelpers? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_screen_home
    }

    override fun getModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses requireActivity() as the owner, which needs the fragment to be attached; onCreate
        // satisfies that.
        mainViewModel = ViewModelProviders.of(requireActivity(), getViewModelFactory()).get(MainViewModel::class.java)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both subscriptions happen once per activity creation, whereas the network and permission
        // checks in onStart repeat every time the screen becomes visible.
        subscribeChangeLocationSettingsResult()
        subscribeGpsStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        unSubscribeGpsStatus()
    }

    override fun onStart() {
        super.onStart()
        // Created before the trip request on the next line, because an active trip coming back
        // triggers goToActiveTrip, which needs this helper.
        locationServiceHelpers = LocationServiceHelpers(requireContext())
        viewModel.getActiveTrip()
        viewModel.loadDriver()
        subscribeNetworkStatus()
        // Runs on every onStart, so coming back from the app settings page re-checks permissions
        // and can enable the start button.
        validateLocationPermission()
    }

    override fun onStop() {
        super.onStop()
        unSubscribeNetworkStatus()
    }

    override fun attachObservers() {
        // A restored active trip skips the home UI entirely and opens the trip status screen.
        viewModel.activeTrip.observe(viewLifecycleOwner, Observer { goToActiveTrip(it) })
        viewModel.nextTrip.observe(viewLifecycleOwner, showNextTrip())
        viewModel.confirmAssistance.observe(viewLifecycleOwner, Observer { })
        viewModel.routeHasRack.observe(viewLifecycleOwner, Observer {
            if(it != null) {
                zview<TripOriginDestinationView>(R.id.content_next_trip).showHasRack(it)
            }
        })
        // The loader is turned off for every trip event, but only an event named "start" opens the
        // trip, using the trip held in this.trip.
        viewModel.eventTrip.observe(viewLifecycleOwner, Observer {
            zview<SwipeButton>(R.id.btn_start).showLoader(false)
            if (it != null && it.event == "start") {
                trackEvent("drivers_start_trip")
                goToActiveTrip(trip)
                CrashlyticsLogger.putLoggerEvent(resources.getString(R.string.start_trip))
            }
        })
        viewModel.driver.observe(viewLifecycleOwner, Observer {
            showGreeting(it)
        })
        viewModel.error.observe(viewLifecycleOwner, Observer {
            // The error value is force-unwrapped, so the view model must never post null here.
            super.showError(it!!)
            zview<SwipeButton>(R.id.btn_start).showLoader(false)
        })
        viewModel.isLoading().observe(viewLifecycleOwner, Observer { showLoader(it!!) })
        viewModel.delayAlert.observe(viewLifecycleOwner, Observer {
            trackEvent("drivers_send_delay")
            val messageAlert =
                    Toast.makeText(context,
                            if(it)R.string.txt_delay_alert_success
                            else R.string.txt_delay_alert_fail,
                            Toast.LENGTH_SHORT)
            messageAlert.show()
        })
        // Hides the trip card, start button and delay alert if shown, then fills the shared empty
        // panel with the "come back later" texts; showErrorConnection below reuses the same panel
        // with retry texts.
        viewModel.showEmptyTrip.observe(viewLifecycleOwner, Observer {
            val includeShowTrip = zview<TripOriginDestinationView>(R.id.content_next_trip)
            if (includeShowTrip.visibility == View.VISIBLE) {
                includeShowTrip.visibility = View.GONE
            }
            val btnStart = zview<SwipeButton>(R.id.btn_start)
            if (btnStart.visibility == View.VISIBLE) {
                btnStart.visibility = View.GONE
            }
            val btnDelayAlert = zview<CardView>(R.id.btn_delay_alert_trip)
            if (btnDelayAlert.visibility == View.VISIBLE) {
                btnDelayAlert.visibility = View.GONE
            }
            zview<ConstraintLayout>(R.id.trips_dont_found).visibility = View.VISIBLE
            zview<TextView>(R.id.message_body).text = getString(R.string.comback_later)
            zview<TextView>(R.id.title_message).text = getString(R.string.not_found_trips)

        })

        viewModel.showErrorConnection.observe(viewLifecycleOwner, Observer {
            zview<ConstraintLayout>(R.id.trips_dont_found).visibility = View.VISIBLE
            zview<TextView>(R.id.message_body).text = getString(R.string.retry)
            zview<TextView>(R.id.title_message).text = getString(R.string.not_load_trips)
        })
    }

    /**
     * The name comes from a string template, so a null driver still produces text rather than
     * failing.
     */
    private fun showGreeting(driver: Driver?) {
        val btnStart = zview<TextView>(R.id.txt_hello)
        btnStart.text = getString(R.string.txt_welcome, "${driver?.first_name}")
    }

    /**
     * Returned as an Observer instead of being inlined so attachObservers can pass it directly; a
     * null trip only hides the empty panel and leaves the card untouched.
     */
    private fun showNextTrip(): Observer<in Trip?> =
            Observer {
                val tripsNotFound = zview<ConstraintLayout>(R.id.trips_dont_found)
                if (tripsNotFound.visibility == View.VISIBLE) {
                    tripsNotFound.visibility = View.GONE
                }
                it?.let { trip ->
                    this.trip = trip
                    // Off-trip reporting runs until this trip starts (goToActiveTrip stops it).
                    OffTripLocationServiceHelpers(requireContext()).startService(trip.id.toString(), null)
                    // The rack check's answer arrives through routeHasRack and is drawn onto the
                    // same trip card.
                    viewModel.validateRouteHasRack(trip.line_id, trip.van.short_name)
                    val nextTrip = zview<TripOriginDestinationView>(R.id.content_next_trip)
                    nextTrip.putTrip(trip)
                    nextTrip.visibility = View.VISIBLE
                    zview<ConstraintLayout>(R.id.trips_dont_found).visibility = View.GONE
                    val btnStart = zview<SwipeButton>(R.id.btn_start)
                    btnStart.visibility = View.VISIBLE
                    val btnDelayAlert = zview<CardView>(R.id.btn_delay_alert_trip);
                    // After one tap the button is disabled and dimmed, so a trip gets a single
                    // delay alert per rendering of this trip; each rendering enables it again.
                    btnDelayAlert.isEnabled = true
                    btnDelayAlert.alpha = 1f
                    btnDelayAlert.setOnClickListener { view ->
                        viewModel.delayAlert(trip.id)
                        view.isEnabled = false
                        view.alpha = 0.5f
                    }
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    // The delay alert is hidden when more than 15 whole minutes remain. For
                    // example, departure at 10:20 and now 10:00 give 1,200,000 ms / 60000 = 20, so
                    // the button is hidden; at 10:04:01 the difference is 15 (integer division
                    // drops the 59 s), so it shows. A departure already passed shows it too, and
                    // an unparsable time leaves visibility as it was.
                    val departureTime = stringToDateFormat(trip.departure_time, "yyyy-MM-dd\'T\'HH:mm:ssZ")
                    val actualDate = getNowDate()
                    if (departureTime != null) {
                        if (actualDate.time < departureTime.time) {
                            // minutes left until departure
                            val difference = (departureTime.time - actualDate.time) / 60000
                            if (difference > 15) {
                                val deactiveButton = zview<CardView>(R.id.btn_delay_alert_trip);
                                deactiveButton.visibility = View.GONE

                            } else {
                                val activeButton = zview<CardView>(R.id.btn_delay_alert_trip);
                                activeButton.visibility = View.VISIBLE
                            }
                        } else {
                            val activeButton = zview<CardView>(R.id.btn_delay_alert_trip);
                            activeButton.visibility = View.VISIBLE
                        }

                    }
                }
            }

    /**
     * A null trip does nothing. Otherwise off-trip reporting stops before trip reporting starts,
     * and this.trip is updated so later start events refer to the opened trip.
     */
    private fun goToActiveTrip(trip: Trip?) {
        trip?.let { activeTrip ->
            trackEvent("drivers_restore_active_trip")
            OffTripLocationServiceHelpers(requireContext()).stopService()
            locationServiceHelpers!!.startService()
            this.trip = activeTrip
            startActivity(
                    TripStatusScreen.provideIntent(requireContext(), activeTrip)
            )
        }
    }

    /**
     * listen result from location settings dialog
     */
    fun subscribeChangeLocationSettingsResult() {
        // getContentIfNotHandled yields null for a result already consumed, which ends the
        // observer without touching the UI; a true result clears the alert and enables starting, a
        // false one disables it and shows the settings message.
        mainViewModel.changeLocationSettings.observe(viewLifecycleOwner, Observer { result ->
            val authorized = result.getContentIfNotHandled() ?: return@Observer

            if (authorized) {
                val messageContainer = zview<TextView>(R.id.message_alert)
                messageContainer.visibility = View.GONE
                enabledStartTrip()
                viewModel.saveGpsStatus(true)
            } else {
                viewModel.saveGpsStatus(false)
                disabledStartTrip()
                showMessageDisabledLocationSettings()
            }
        })
    }

    /**
     * The dialog can't be dismissed by tapping outside, so the driver has to choose: accepting
     * leads to the system permission request, declining disables starting and leaves an inline
     * message whose tap asks again.
     */
    fun showLocationProminentDisclouser(){
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        builder.setMessage(getString(R.string.txt_prominent_disclosure)).setCancelable(false)
                .setPositiveButton("Entendido"){ dialog, _ ->
                    doRequestPermissions()
                    dialog.dismiss()
                }
                .setNegativeButton("Cancelar"){dialog, _ ->
                    disabledStartTrip()
                    showMessageProminentLocationPermission()
                    dialog.dismiss()
                }

        val alert = builder.create()
        alert.show()

    }

    /**
     * validate location permission status
     */
    protected fun validateLocationPermission() {
        // The three branches cover every SDK level: up to P only fine and coarse are needed, Q
        // also needs background location granted from the same request, and R and later need
        // background location granted separately, which this screen sends to the app settings
        // page.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //check permission fine and coarse location
            if(checkSinglePermission(ACCESS_FINE_LOCATION) && checkSinglePermission(ACCESS_COARSE_LOCATION)) {
                viewModel.saveLocationPermission(true)
                checkLocationSettings()
            } else {
                requestLocationPermission()
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            //grant always permissions
            if(checkSinglePermission(ACCESS_FINE_LOCATION) && checkSinglePermission(ACCESS_COARSE_LOCATION) && checkSinglePermission(ACCESS_BACKGROUND_LOCATION)) {
                viewModel.saveLocationPermission(true)
                checkLocationSettings()
            } else {
                requestLocationPermission()
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(checkSinglePermission(ACCESS_FINE_LOCATION) && checkSinglePermission(ACCESS_COARSE_LOCATION)) {
                //go to settings
                if (!checkSinglePermission(ACCESS_BACKGROUND_LOCATION)) {
                    showMessageGoToSettingsPermission()
                } else {
                    viewModel.saveLocationPermission(true)
                    checkLocationSettings()
                }
            } else {
                requestLocationPermission()
            }
        }
    }

    /**
     * Checks the current grant state only and never prompts.
     */
    private fun checkSinglePermission(permission: String): Boolean {
        return ActivityCompat.checkSelfPermission(
                requireContext(),
                permission
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Handles the answer to the batch sent by doRequestPermissions under REQUEST_CODE_LOCATION.
     * Success needs every permission in that batch to be granted. On API R and above, background
     * location is then checked separately, because it is not part of the batch on those versions.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        // Any other request code is ignored here.
        when (requestCode) {
            MainScreen.REQUEST_CODE_LOCATION -> {
                // An interrupted request delivers no results and is no success.
                var success = grantResults.isNotEmpty()
                // Each permission is matched to its grant result by position. A single denied
                // entry turns success false, and nothing later in the loop sets it back to true.
                // Permissions that the device's version does not know yet are left out.
                permissions.forEach {
                    val indexPermission = permissions.indexOf(it)
                    Log.d("PERMISSION", "CHECKING PERMISSION: $it. Status: ${grantResults[indexPermission]}")
                    /*
                    if we ask background permission in api 29+ and permission is denied, set success to false
                    else if another permission that this version knows is denied, set success to false
                     */
                    success = when {
                        // The first branch fails a denied background entry on Q and later. The
                        // second fails any other denied entry, except background location before Q
                        // and FOREGROUND_SERVICE before P. For example, on P with [FINE, COARSE,
                        // BACKGROUND, FOREGROUND_SERVICE] and only BACKGROUND denied, no branch
                        // matches, so success stays true.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && it == Manifest.permission.ACCESS_BACKGROUND_LOCATION && grantResults[indexPermission] != PackageManager.PERMISSION_GRANTED -> false
                        grantResults[indexPermission] != PackageManager.PERMISSION_GRANTED
                                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || it != ACCESS_BACKGROUND_LOCATION)
                                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P || it != FOREGROUND_SERVICE) -> false
                        else -> success
                    }
                }
                Log.d("PERMISSION", "ALL GRANTED: $success")
                if(success) {
                    // On R and later the batch has no background entry, so a fully granted batch
                    // still ends at the settings message until background location is allowed
                    // there.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if(!checkSinglePermission(ACCESS_BACKGROUND_LOCATION)) {
                            showMessageGoToSettingsPermission()
                        } else {
                            Log.d("PERMISSION", "ALL GRANTED :)")
                            viewModel.saveLocationPermission(true)
                            checkLocationSettings()
                        }
                    } else {
                        Log.d("PERMISSION", "ALL GRANTED :)")
                        viewModel.saveLocationPermission(true)
                        checkLocationSettings()
                    }
                } else {
                    viewModel.saveLocationPermission(false)
                    disabledStartTrip()
                    // This is true when the system asks for no rationale for either coarse or fine
                    // location; on Q the background permission must also ask for none, while other
                    // versions ignore it through q29.
                    val showRationaleForever =
                       !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    val q29 = Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    // no rationale to show: the permissions can only be granted from the app settings
                    if (showRationaleForever && q29) {
                        // Both sub-branches show the same settings message and differ only in
                        // their log line.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && shouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION)) {
                            Log.d("PERMISSION", "SHOW GO TO SETTINGS MESSAGE")
                            showMessageGoToSettingsPermission()
                        } else {
                            Log.d("PERMISSION", "ELSE SHOW GO TO SETTINGS MESSAGE")
                            showMessageGoToSettingsPermission()
                        }
                    } else {
                        // A rationale is still offered, so the inline message lets the driver
                        // trigger the request again rather than going to settings.
                        Log.d("PERMISSION", "SHOW MISSING PERMISSION MESSAGE")
                        showMessageMissingLocationPermission()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start button is wired here rather than in attachObservers because its swipe listener
        // depends on nothing the view model posts.
        this.btnStart = view.findViewById<SwipeButton>(R.id.btn_start)
        btnStart?.setOnActiveListener(object : OnActiveListener {
            override fun onActive() {
                // A swipe with no trip loaded does nothing.
                if (this@HomeScreen.trip != null) {
                    this@HomeScreen.trackEvent("drivers_start_trip_request")
                    val remoteConfig = FirebaseRemoteConfig.getInstance()
                    // The allowed early-start window comes from remote config. With minutes = 10,
                    // a departure 12 minutes away shows the early-start toast, while one 8 minutes
                    // away (or already past) calls startTrip and shows the loader. An unparsable
                    // departure time does nothing.
                    val minutes = remoteConfig.getLong(DriverApplication.minutes_to_start_trip)
                    val departureTime = stringToDateFormat(this@HomeScreen.trip!!.departure_time, "yyyy-MM-dd\'T\'HH:mm:ssZ")
                    val actualDate = getNowDate()
                    if (departureTime != null) {
                        if (actualDate.time < departureTime.time) {
                            // minutes left until departure
                            val difference = (departureTime.time - actualDate.time) / 60000
                            if (difference > minutes) {
                                this@HomeScreen.trackEvent("drivers_early_trip_start_attempt")
                                var message = Toast.makeText(context, getString(R.string.txt_alert_start_trip, minutes.toString()), Toast.LENGTH_SHORT)
                                message.show()
                            } else {
                                viewModel.startTrip(
                                        this@HomeScreen.trip!!.id,
                                        this@HomeScreen.trip!!.origin.id
                                )
                                // The loader stays on until eventTrip or error turns it off.
                                zview<SwipeButton>(R.id.btn_start).showLoader(true)
                            }
                        } else {
                            viewModel.startTrip(
                                    this@HomeScreen.trip!!.id,
                                    this@HomeScreen.trip!!.origin.id
                            )
                            zview<SwipeButton>(R.id.btn_start).showLoader(true)
                        }
                    }

                }
            }
        })


        val txtVersion = zview<TextView>(R.id.txt_version)
        txtVersion.text = "v8.1.6"
    }



    /**
     * Check location settings status
     */
    fun checkLocationSettings() {
        // This only asks the settings client whether device settings allow high-accuracy location
        // at a 2 s interval (1 s fastest); it does not start location updates.
        Log.d("LOCATION", "CHECK LOCATION SETTINGS CALLED!")
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 2000
        locationRequest.fastestInterval = 1000


        val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)


        val client: SettingsClient = LocationServices.getSettingsClient(requireContext());
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build());

        //device GPS location settings is enable
        task.addOnSuccessListener() {
            // The enable runs through runOnUiThread, and the safe call on activity skips it if the
            // fragment has been detached.
            viewModel.saveGpsStatus(true)
            activity?.runOnUiThread {
                enabledStartTrip()
            }
        }

        //device GPS location settings is disable
        task.addOnFailureListener { exception ->
            viewModel.saveGpsStatus(false)
            //try to display dialog
            if (exception is ResolvableApiException) {
                // A resolvable failure opens the system dialog, whose result goes back to the
                // activity under REQUEST_CHECK_SETTINGS; any other failure only records GPS as off
                // and leaves the button state as it was.
                try {
                    // Show the dialog by calling startResolutionForResult()
                    exception.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }


    /**
     * Enabled soft button, hide message alert in the UI
     */
    fun enabledStartTrip(){
        // Also clears message_alert, so a permission or settings message disappears once starting
        // becomes possible.
        btnStart?.isEnabled = true
        btnStart?.alpha = 1F
        val messageAlert = zview<TextView>(R.id.message_alert)
        if(messageAlert != null && messageAlert.visibility == View.VISIBLE)
            messageAlert.visibility = View.GONE
    }

    /**
     * Disabled soft button in the UI
     */
    fun disabledStartTrip(){
        // Only dims and disables the button; the caller decides which message explains why.
        btnStart?.isEnabled = false
        btnStart?.alpha = 0.5f
    }

    /**
     * Show alert message if GPS Location settings is disable
     */
    fun showMessageDisabledLocationSettings(){
        // The hint goes last, so the bold and underline ranges are counted back from the end. For
        // example, with a 20-character prefix and a 6-character hint, the text is 27 characters
        // long and both spans cover 21 to 27.
        val enableOption = getString(R.string.enabled_location_text)
        val missingLocationText = """${getString(R.string.disable_settings_locations)} $enableOption"""
        val messageBuilder = SpannableStringBuilder(missingLocationText)
        messageBuilder.let {
            //set bold style to enabled option text
            it.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it.length - enableOption.length, it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //set underline style enabled option text
            it.setSpan(
                    UnderlineSpan(),
                    it.length - enableOption.length,
                    it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val messageAlert = zview<TextView>(R.id.message_alert)
        //set visible visibility
        if(messageAlert.visibility == View.GONE){
            messageAlert.visibility = View.VISIBLE
        }
        messageAlert.text = messageBuilder
        // Tapping the message runs the settings check again, which can open the system dialog to
        // turn location on.
        messageAlert.setOnClickListener {
            checkLocationSettings()
        }
    }

    /**
     * Same layout as the settings message: the grant hint is appended last and styled by counting
     * back its length from the end.
     */
    fun showMessageMissingLocationPermission(){
        val grantPermissionTxt = getString(R.string.grant_permission_text)
        val missingLocationText = """${getString(R.string.permission_location_denied)} $grantPermissionTxt"""
        val messageBuilder = SpannableStringBuilder(missingLocationText)
        messageBuilder.let {

            //set bold style to text
            it.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it.length - grantPermissionTxt.length, it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //set underline style to text
            it.setSpan(
                    UnderlineSpan(),
                    it.length - grantPermissionTxt.length,
                    it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val messageAlert = zview<TextView>(R.id.message_alert)
        //set visible visibility
        if(messageAlert.visibility == View.GONE){
            messageAlert.visibility = View.VISIBLE
        }
        messageAlert.text = messageBuilder
        // The rationale state is read on each tap, not when the message is built, so a driver who
        // picked "don't ask again" in between is sent to settings instead of getting a request
        // that can't appear.
        messageAlert.setOnClickListener {
            val showRationaleForever =
            !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            val q29 = Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            if (showRationaleForever && q29) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && shouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION)) {
                    Log.d("PERMISSION", "GO TO SETTINGS")
                    showMessageGoToSettingsPermission()
                } else {
                    Log.d("PERMISSION", "ELSE GO TO SETTINGS")
                    showMessageGoToSettingsPermission()
                }
            } else {
                Log.d("PERMISSION", "TRY AGAIN")
                doRequestPermissions()
            }
        }
    }

    /**
     * Shown when the disclosure dialog is declined; its tap goes straight to the system request
     * without showing the dialog again.
     */
    fun showMessageProminentLocationPermission(){
        val grantPermissionTxt = getString(R.string.grant_permission_text)
        val missingLocationText = """${getString(R.string.txt_prominent_disclosure)} $grantPermissionTxt"""
        val messageBuilder = SpannableStringBuilder(missingLocationText)
        messageBuilder.let {

            //set bold style to text
            it.setSpan(
                    StyleSpan(Typeface.BOLD),
                    it.length - grantPermissionTxt.length, it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //set underline style to text
            it.setSpan(
                    UnderlineSpan(),
                    it.length - grantPermissionTxt.length,
                    it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val messageAlert = zview<TextView>(R.id.message_alert)
        //set visible visibility
        if(messageAlert.visibility == View.GONE){
            messageAlert.visibility = View.VISIBLE
        }
        messageAlert.text = messageBuilder
        messageAlert.setOnClickListener {
            doRequestPermissions()
        }
    }

    /**
     * Records the permission as missing first, so the view model sees false until
     * onRequestPermissionsResult or validateLocationPermission records it as granted.
     */
    fun requestLocationPermission() {
        Log.d("LOCATION", "REQUEST LOCATION PERMISSION")
        viewModel.saveLocationPermission(false)
        val showRationaleForever =
               !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                       && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        val q29 = Build.VERSION.SDK_INT != Build.VERSION_CODES.Q || !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // With no rationale requested (first run, or permanently denied), the prominent disclosure
        // is shown before asking, unless on R and later a background rationale is pending, which
        // goes to settings. When a rationale is requested, only the inline retry message is shown.
        if (showRationaleForever && q29) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && shouldShowRequestPermissionRationale(ACCESS_BACKGROUND_LOCATION)) {
                disabledStartTrip()
                showMessageGoToSettingsPermission()
            } else {
                showLocationProminentDisclouser()
            }
        } else {
            disabledStartTrip()
            showMessageMissingLocationPermission()
        }
    }

    private fun doRequestPermissions() {
        Log.d("LOCATION", "DO REQUEST LOCATION PERMISSION")
        // On R and later background location is left out of the batch and handled by the settings
        // page, so once the other three are granted a request would add nothing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if(checkSinglePermission(ACCESS_FINE_LOCATION) && checkSinglePermission(ACCESS_COARSE_LOCATION) && checkSinglePermission(FOREGROUND_SERVICE)) {
                showMessageGoToSettingsPermission()
            } else {
                // The request code must match the case handled in onRequestPermissionsResult.
                requestPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, FOREGROUND_SERVICE), MainScreen.REQUEST_CODE_LOCATION)
            }
        } else {
            requestPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION, FOREGROUND_SERVICE), MainScreen.REQUEST_CODE_LOCATION)
        }
    }

    /**
     * The receiver listens for provider changes. Turning location on re-runs the full settings
     * check instead of enabling directly; turning it off disables starting at once and shows the
     * settings message.
     */
    fun subscribeGpsStatus() {
        if(gpsStatusReceiver == null)
            gpsStatusReceiver =
                    GpsStatusReceiver(object : GpsStatusReceiver.OnLocationChange {
                        override fun onChange(gpsStatus: Boolean) {
                            viewModel.saveGpsStatus(gpsStatus)

                            if (gpsStatus) {
                                checkLocationSettings()
                            } else {
                                viewModel.saveGpsStatus(false)
                                disabledStartTrip()
                                showMessageDisabledLocationSettings()
                            }

                        }

                    })


        // Registration happens on every call, even when an existing receiver is reused.
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        context?.registerReceiver(gpsStatusReceiver, filter)
    }

    fun subscribeNetworkStatus() {
        if (networkStatusManager == null) {
            // The connectivity service is cast without a null check, so it needs an attached
            // context; it is called from onStart, where that holds.
            networkStatusManager =
                    NetworkStatusManager(requireContext(),
                            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                            object : NetworkStatusManager.NetworkHandler {
                                override fun onNetworkUpdate(isOnline: Boolean) {
                                    // Only the lost_connection banner changes; trip loading isn't
                                    // retried here.
                                    if (isOnline) {
                                        val messageContainer = zview<View>(R.id.lost_connection)
                                        if (messageContainer.visibility == View.VISIBLE)
                                            messageContainer.visibility = View.GONE
                                    } else {
                                        val messageContainer = zview<View>(R.id.lost_connection)
                                        setTextLostConnection()
                                        if (messageContainer.visibility == View.GONE)
                                            messageContainer.visibility = View.VISIBLE
                                    }
                                }
                            }
                    )

        }
        networkStatusManager?.start()
    }

    fun showMessageGoToSettingsPermission() {
        val permissionAppSettings = getString(R.string.required_location_permissions)
        val stepsToAppSettings = getString(R.string.steps_for_go_to_settings_app)
        val pressGoToSettingsApp = getString(R.string.press_go_to_settings_app)
        // The three parts are joined with single spaces, and stepsEnd counts back over the last
        // part plus its space. For example, with lengths 10, 8 and 5 the text is 25 long, stepsEnd
        // = 25 - 5 - 1 = 19, and the steps span covers 11 to 19 while the last part is bold and
        // underlined over 20 to 25.
        val missingLocationText = """$permissionAppSettings $stepsToAppSettings $pressGoToSettingsApp"""
        val messageBuilder = SpannableStringBuilder(missingLocationText)
        messageBuilder.let {
            // steps text ends right before " $pressGoToSettingsApp"
            val stepsEnd = it.length - pressGoToSettingsApp.length - 1
            //set bold style to text
            it.setSpan(
                    StyleSpan(Typeface.BOLD),
                    stepsEnd - stepsToAppSettings.length, stepsEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            //set bold style to text
            it.setSpan(StyleSpan(Typeface.BOLD),
                    it.length - pressGoToSettingsApp.length, it.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )


            //set underline style to text
            it.setSpan(
                    UnderlineSpan(),
                    it.length - pressGoToSettingsApp.length,
                    it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        val messageAlert = zview<TextView>(R.id.message_alert)
        //set visible visibility
        if(messageAlert.visibility == View.GONE){
            messageAlert.visibility = View.VISIBLE
        }
        messageAlert.text = messageBuilder
        // The tap opens the app details page, the only place background or permanently denied
        // permissions can still be granted.
        messageAlert.setOnClickListener {
            // show go to settings app
            goToAppSettings()
        }
    }

    fun setTextLostConnection() {
        val txtConnection = zview<TextView>(R.id.txt_lost_connection)
        // The text is built only while the view is empty, so repeated offline events reuse the
        // first rendering.
        if (txtConnection.text.isEmpty()) {
            val driverAppTxt = getString(R.string.app)
            val makeSureTextSpan = getString(R.string.dont_connect)
            val verifyYourSignalTxt = getString(R.string.check_connection)
            val mobileDataTxt = getString(R.string.mobile_data)
            val orText = getString(R.string.conected)
            val wifiTxt = getString(R.string.wi_fi)
            val connectionMessage = """$driverAppTxt $makeSureTextSpan $verifyYourSignalTxt $mobileDataTxt $orText $wifiTxt."""
            val messageBuilder = SpannableStringBuilder(connectionMessage)
            // end offsets of the bold parts inside the message
            val makeSureEnd = driverAppTxt.length + 1 + makeSureTextSpan.length
            val mobileDataEnd = makeSureEnd + 1 + verifyYourSignalTxt.length + 1 + mobileDataTxt.length
            val wifiEnd = mobileDataEnd + 1 + orText.length + 1 + wifiTxt.length
            messageBuilder.apply {
                //set bold style
                this.setSpan(
                        StyleSpan(Typeface.BOLD),
                        makeSureEnd - makeSureTextSpan.length, makeSureEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                //set bold style
                this.setSpan(StyleSpan(Typeface.BOLD),
                        mobileDataEnd - mobileDataTxt.length, mobileDataEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                //set bold style
                this.setSpan(StyleSpan(Typeface.BOLD),
                        wifiEnd - wifiTxt.length, wifiEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            }
            txtConnection.text = messageBuilder

        }

    }

    fun unSubscribeNetworkStatus() {
        // The manager object is kept, so the next onStart restarts the same instance.
        networkStatusManager?.stop()
    }

    fun unSubscribeGpsStatus() {
        // Called from onDestroy, paired with the registration done in onActivityCreated.
        context?.unregisterReceiver(gpsStatusReceiver)
    }

    fun goToAppSettings(){
        try {
            // The package name is a fixed literal, so the page opened is the details page of that
            // package; any failure to start the activity shows a toast instead.
            var intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", "com.sydarix.driver", null)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception){
            Toast.makeText(context, getString(R.string.error_go_to_settings_app), Toast.LENGTH_SHORT).show()
        }

    }

    companion object {
        /**
         * Request code passed to startResolutionForResult when the location settings dialog is
         * shown.
         */
        const val REQUEST_CHECK_SETTINGS: Int = 200
        fun newInstance(): HomeScreen {
            return HomeScreen()
        }
    }
}

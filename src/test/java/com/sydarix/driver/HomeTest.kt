/*
 * Drives MainScreen and its home tab against the rule's local server, whose seed is changed with
 * firstTripStartsIn(10) unless a test reseeds it. Every test but the disclosure one grants the
 * location permissions before the activity is built, and openMain stores the driver first so the
 * screen starts logged in. Results are read from visible views, toasts, started activities, the
 * flags saved in DriverDataSource and the events and delay alerts the server recorded. Network and
 * GPS changes are made through Robolectric shadows of ConnectivityManager and LocationManager.
 */
package com.sydarix.driver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.database.FirebaseDatabase
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.presentation.ui.customviews.SwipeButton
import com.sydarix.driver.presentation.ui.home.HomeScreen
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.presentation.ui.intinerary.ItineraryScreen
import com.sydarix.driver.presentation.ui.profile.ProfileScreen
import com.sydarix.driver.presentation.ui.trip.TripStatusScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 3, 5, 6, 7, 8 and 33: the main screen and its home tab, logged in as the seed's Ana. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = ServerRule { it.firstTripStartsIn(10) }

    /**
     * All three location permissions are granted on the application shadow before MainScreen is
     * built, so its checks see them at start.
     */
    private fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    private fun openMain(): MainScreen {
        storeDriver()
        return Robolectric.buildActivity(MainScreen::class.java).setup().get()
    }

    /**
     * A missing view counts as not shown, since the null-safe call then compares null with
     * VISIBLE.
     */
    private fun FragmentActivity.shown(id: Int): Boolean = findViewById<View>(id)?.visibility == View.VISIBLE

    @Test
    fun bottomNavigationSwitchesTabs() {
        grantLocation()
        val main = openMain()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // The current tab is whichever fragment sits in content_view; each selection is followed
        // by a wait because the fragment swap is not immediate.
        fun tab() = main.supportFragmentManager.findFragmentById(R.id.content_view)
        waitUntil { tab() is HomeScreen }
        nav.selectedItemId = R.id.navigation_itinerary
        waitUntil { tab() is ItineraryScreen }
        nav.selectedItemId = R.id.navigation_profile
        waitUntil { tab() is ProfileScreen }
        nav.selectedItemId = R.id.navigation_home
        waitUntil { tab() is HomeScreen }
    }

    @Test
    fun greetsAndShowsTheNextTripWithItsRack() {
        // A rack node for reservation 9001 of trip 501 is written before the screen opens, so
        // toll_rack can show on the next-trip card.
        FirebaseDatabase.getInstance().getReference("racks/40/V12/501/9001").setValue(mapOf("created_date" to "2026-12-13"))
        grantLocation()
        val main = openMain()
        waitUntil { main.shown(R.id.content_next_trip) && main.shown(R.id.toll_rack) }
        assertEquals("¡Hola, Ana!", main.findViewById<TextView>(R.id.txt_hello).text.toString())
        // The stop name is searched in all text inside the card, not in one given view.
        assertTrue("Glorieta Insurgentes" in main.findViewById<View>(R.id.content_next_trip).texts())
        assertTrue(main.shown(R.id.btn_start))
    }

    @Test
    fun driverWithoutTripsSeesTheEmptyPanel() {
        // Another driver token is stored, and the empty panel with not_found_trips is expected
        // instead of the next-trip card.
        storeDriver(token = "tok-luis-8")
        grantLocation()
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        waitUntil { main.shown(R.id.trips_dont_found) }
        assertEquals(main.getString(R.string.not_found_trips), main.findViewById<TextView>(R.id.title_message).text.toString())
        assertFalse(main.shown(R.id.content_next_trip))
    }

    @Test
    fun withoutPermissionTheDisclosureShowsAndItsAnswerIsSaved() {
        val main = openMain()
        // Without granted permissions the latest dialog is the disclosure, and nothing is saved as
        // granted before it is answered.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.txt_prominent_disclosure), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(DriverDataSource().getPermissionIsGranted())
        // Declining shows message_alert and leaves the start button disabled.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { main.shown(R.id.message_alert) }
        assertFalse(main.findViewById<SwipeButton>(R.id.btn_start).isEnabled)
    }

    @Test
    fun grantedPermissionAndGpsChangesAreSaved() {
        grantLocation()
        val main = openMain()
        // With permissions granted the screen saves the granted flag without any dialog.
        waitUntil { DriverDataSource().getPermissionIsGranted() }
        val locationManager = main.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Turning GPS off alone notifies no one; the PROVIDERS_CHANGED broadcast is sent so a
        // registered receiver sees the change.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        main.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        waitUntil { main.shown(R.id.message_alert) }
        assertFalse(DriverDataSource().getGpsIsEnabled())
        assertTrue(main.getString(R.string.disable_settings_locations) in main.findViewById<TextView>(R.id.message_alert).text.toString())
    }

    @Test
    fun swipingStartSendsTheEventAndOpensTheTrip() {
        grantLocation()
        val main = openMain()
        waitUntil { main.shown(R.id.btn_start) }
        main.findViewById<SwipeButton>(R.id.btn_start).swipe()
        waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == TripStatusScreen::class.java.name }
        // single() checks that exactly one event was posted, the start for stop 11.
        assertEquals("start", rule.server.events.single()["event"].asString)
        assertEquals(11, rule.server.events.single()["stop_id"].asInt)
    }

    @Test
    fun tooEarlyTheSwipeOnlyTellsWhenAndTheDelayAlertHides() {
        // firstTripStartsIn(45) instead of 10: the delay alert button stays hidden, and the swipe
        // only raises the toast with 30 as its argument while no event reaches the server.
        rule.reseed { it.firstTripStartsIn(45) }
        grantLocation()
        val main = openMain()
        waitUntil { main.shown(R.id.btn_start) }
        assertFalse(main.shown(R.id.btn_delay_alert_trip))
        main.findViewById<SwipeButton>(R.id.btn_start).swipe()
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.txt_alert_start_trip, "30") }
        assertEquals(emptyList<Any>(), rule.server.events)
    }

    @Test
    fun aShortSwipeDoesNotStart() {
        grantLocation()
        val main = openMain()
        waitUntil { main.shown(R.id.btn_start) }
        main.findViewById<SwipeButton>(R.id.btn_start).swipe(0.5f)
        // Idling lets any posted work finish before checking that a half swipe sent no event.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(emptyList<Any>(), rule.server.events)
    }

    @Test
    fun anActiveTripOpensTheTripScreen() {
        // Marking the first trip in_progress makes MainScreen go straight to TripStatusScreen
        // without a swipe.
        rule.reseed { it.getAsJsonArray("trips")[0].asJsonObject.addProperty("in_progress", true) }
        grantLocation()
        val main = openMain()
        waitUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == TripStatusScreen::class.java.name }
    }

    @Test
    fun delayAlertIsSentOnceAndTold() {
        grantLocation()
        val main = openMain()
        waitUntil { main.shown(R.id.btn_delay_alert_trip) }
        val button = main.findViewById<View>(R.id.btn_delay_alert_trip)
        button.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.txt_delay_alert_success) }
        // After the success toast the button is disabled, so it cannot send a second alert; the
        // one alert carries route 501.
        assertFalse(button.isEnabled)
        assertEquals(501, rule.server.delayAlerts.single()["route"].asInt)
    }

    @Test
    fun lostConnectionBannerFollowsTheNetwork() {
        grantLocation()
        val main = openMain()
        // Callbacks come from the shadow, while the Network object handed to them is the real
        // manager's activeNetwork.
        val connectivity = shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork
        // onLost and onAvailable are called on every registered callback, as the system would on a
        // network change, and the banner must follow both ways.
        connectivity.networkCallbacks.forEach { it.onLost(network!!) }
        waitUntil { main.shown(R.id.lost_connection) }
        assertTrue(main.getString(R.string.dont_connect) in main.findViewById<TextView>(R.id.txt_lost_connection).text.toString())
        connectivity.networkCallbacks.forEach { it.onAvailable(network!!) }
        waitUntil { !main.shown(R.id.lost_connection) }
    }
}

/*
 * Robolectric tests for running seed trip 501, whose seed is marked in_progress so
 * TripStatusScreen opens it as the active trip. openStatus() waits for the station list, and row()
 * scrolls to a position before handing back its bound view. Swipe buttons on those rows send
 * check-in, check-out and finish events, which the tests read back from rule.server.events. Some
 * tests first POST events straight to the server with post(), so the screen opens already past
 * some stations. The last test drives TripStationEventAdapter alone to trace which station counts
 * as current and when it opens its detail.
 */
package com.sydarix.driver

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sydarix.core.utils.dateToSingleFormat
import com.sydarix.core.utils.getHourString
import com.sydarix.driver.data.model.route.StationEvent
import com.sydarix.driver.data.repository.local.NavigationDataSource
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.entity.trip.TripStation
import com.sydarix.driver.presentation.ui.customviews.SwipeButton
import com.sydarix.driver.presentation.ui.trip.TripDetailScreen
import com.sydarix.driver.presentation.ui.trip.TripStatusScreen
import com.sydarix.driver.presentation.ui.trip.adapter.ItemSelect
import com.sydarix.driver.presentation.ui.trip.adapter.TripStationEventAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 9 to 14: running the seed's trip 501, already started, station by station. */
@RunWith(RobolectricTestRunner::class)
class TripTest {
    /**
     * Only the first seeded trip is set in_progress, and
     * aCompanyTripHidesTheHeadcountsOfItsStations reseeds to mark the second as well.
     */
    @get:Rule
    val rule = ServerRule { it.getAsJsonArray("trips")[0].asJsonObject.addProperty("in_progress", true) }

    @Before
    fun logIn() = storeDriver()

    /**
     * The seeded trip fills four rows. Position 3 carries the finish swipe used by the finish
     * tests.
     */
    private fun openStatus(): TripStatusScreen {
        val screen = Robolectric.buildActivity(TripStatusScreen::class.java).setup().get()
        waitUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 4 }
        return screen
    }

    /**
     * A RecyclerView binds only rows near the viewport, so it scrolls first and waits until the
     * holder at that position exists.
     */
    private fun TripStatusScreen.row(position: Int): View {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Builds one event body as the driver app's producer for route 501. stop_id is left out when
     * stop is null.
     */
    private fun event(name: String, stop: Int?) = JsonObject().apply {
        addProperty("event", name)
        addProperty("producer", "drivers")
        addProperty("route_id", 501)
        stop?.let { addProperty("stop_id", it) }
    }

    /**
     * Sends each event with a raw HTTP POST to the rule's server, with the seed driver's token, so
     * the route state is set before a screen is built. Any response other than 200 fails the test
     * at once.
     */
    private fun post(vararg events: JsonObject) = events.forEach { body ->
        val connection = java.net.URL("${rule.server.url}/v3/events/").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Sydarix tok-ana-7")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun statusShowsTheTripItsStationsAndHeadcountsAndRefreshes() {
        // Writes a headcount for trip 501, station 11, under the counter path before the screen
        // opens, and the first row must then show 3 total users.
        FirebaseDatabase.getInstance().getReference("counter/501/11").setValue(mapOf("count" to 2, "time" to "07:00"))
        val screen = openStatus()
        assertEquals("501", screen.findViewById<TextView>(R.id.txt_id_trip).text.toString())
        assertTrue("Glorieta Insurgentes" in screen.findViewById<View>(R.id.trip_info).texts())
        assertEquals("3", screen.row(0).findViewById<TextView>(R.id.txt_total_users).text.toString())
        val asked = rule.server.requests.count { it == "GET /fleet/drivers/route/active/" }
        // SwipeRefreshLayout keeps its listener in the private mListener field, read here by
        // reflection so that onRefresh runs without a swipe gesture. This works only while the
        // library keeps that field name.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(screen.findViewById(R.id.swipe_refresh_layout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { rule.server.requests.count { it == "GET /fleet/drivers/route/active/" } > asked }
    }

    @Test
    fun aCompanyTripHidesTheHeadcountsOfItsStations() {
        // With the second seeded trip also in progress, the screen shows that trip's three rows,
        // and its station row hides user_info.
        rule.reseed { it.getAsJsonArray("trips")[1].asJsonObject.addProperty("in_progress", true) }
        val screen = Robolectric.buildActivity(TripStatusScreen::class.java).setup().get()
        waitUntil { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 3 }
        assertEquals(View.GONE, screen.row(1).findViewById<View>(R.id.user_info).visibility)
    }

    @Test
    fun aReusedStationRowShowsItsOwnLinesAndSwipe() {
        val list = openStatus().findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = list.adapter as TripStationEventAdapter
        // One holder is bound to position 0, the current station, and then to position 1. The
        // assertions check that the second bind resets the line and check-in views set by the
        // first.
        val holder = adapter.createViewHolder(list, TripStationEventAdapter.STATION)
        adapter.bindViewHolder(holder, 0) // the first station, the current one
        adapter.bindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.line_1_top).visibility)
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.checkin).visibility)
    }

    @Test
    fun aMissingTimeOrDateIsShownEmpty() {
        assertEquals("", getHourString(null))
        assertEquals("", dateToSingleFormat(null, "HH:mm"))
    }

    @Test
    fun checkInAtTheCurrentStationOpensItsDetail() {
        val screen = openStatus()
        // The check-in swipe on the current station must start TripDetailScreen with station 11 as
        // a JSON extra and send exactly one checkin event.
        screen.row(0).findViewById<SwipeButton>(R.id.checkin).swipe()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(TripDetailScreen::class.java.name, detail.component?.className)
        assertEquals(11, Gson().fromJson(detail.getStringExtra(TripDetailScreen.STATION_TRIP), TripStation::class.java).id)
        assertEquals("checkin", rule.server.events.single()["event"].asString)
    }

    @Test
    fun detailShowsTheStationAndPassengersAndChecksOut() {
        // Once station 11 has a checkin event, opening the status screen starts its detail on its
        // own, without any swipe.
        post(event("checkin", 11))
        val status = openStatus()
        val detailIntent = shadowOf(status).nextStartedActivity
        assertEquals(TripDetailScreen::class.java.name, detailIntent.component?.className)
        val detail = Robolectric.buildActivity(TripDetailScreen::class.java, detailIntent).setup().get()
        assertEquals("Glorieta Insurgentes", detail.findViewById<TextView>(R.id.txt_current_station).text.toString())
        waitUntil { detail.findViewById<TextView>(R.id.txt_user_up).text.toString() == "1" }
        assertEquals("0", detail.findViewById<TextView>(R.id.txt_user_down).text.toString())
        detail.findViewById<SwipeButton>(R.id.check_out).swipe()
        waitUntil { detail.isFinishing }
        assertEquals("checkout", rule.server.events.last()["event"].asString)
        // After the checkout, a freshly built status screen must make station 12 the current one.
        val again = Robolectric.buildActivity(TripStatusScreen::class.java).setup().get()
        waitUntil { (again.findViewById<RecyclerView>(R.id.recycler_view).adapter as? TripStationEventAdapter)?.currentStation?.id == 12 }
    }

    @Test
    fun finishingWithStationsLeftAsksFirstThenEndsTheTrip() {
        val screen = openStatus()
        screen.row(3).findViewById<SwipeButton>(R.id.finish).swipe()
        // The swipe only opens the confirmation dialog, so no event is sent yet. Only the positive
        // button sends finish and closes the screen.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(rule.server.events.isEmpty())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { screen.isFinishing }
        assertEquals("finish", rule.server.events.single()["event"].asString)
    }

    @Test
    fun finishingWithEveryStationCheckedInAsksNothing() {
        // With all three stations checked in, the finish swipe must end the trip with no dialog,
        // which is checked by comparing the latest dialog before and after.
        post(event("checkin", 11), event("checkin", 12), event("checkin", 13))
        val before = ShadowDialog.getLatestDialog()
        val screen = openStatus()
        screen.row(3).findViewById<SwipeButton>(R.id.finish).swipe()
        waitUntil { screen.isFinishing }
        assertEquals(before, ShadowDialog.getLatestDialog())
    }

    @Test
    fun navigationOpensMapsOrWazeAndZelloItsStorePage() {
        val screen = openStatus()
        screen.findViewById<View>(R.id.btn_navigation_app).performClick()
        val maps = shadowOf(screen).nextStartedActivity
        // With no stored choice, the button starts a navigation URI to the station's coordinates,
        // aimed at the maps package.
        assertEquals("google.navigation:q=19.4233,-99.163", maps.dataString)
        assertEquals("com.google.android.apps.maps", maps.`package`)
        // The navigation choice is read when the screen is built, so a new screen is needed after
        // storing choice 1. With that choice, the button opens a store details page, and so does
        // btn_zello.
        NavigationDataSource().putNavigationApp(1)
        val withWaze = Robolectric.buildActivity(TripStatusScreen::class.java).setup().get()
        waitUntil { withWaze.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount == 4 }
        withWaze.findViewById<View>(R.id.btn_navigation_app).performClick()
        assertTrue(shadowOf(withWaze).nextStartedActivity.dataString!!.endsWith("details?id=com.waze"))
        withWaze.findViewById<View>(R.id.btn_zello).performClick()
        assertTrue(shadowOf(withWaze).nextStartedActivity.dataString!!.endsWith("details?id=com.loudtalks"))
    }

    @Test
    fun currentStationIsTheCheckedInOneElseTheFirstWithoutEvents() {
        // Builds a pickup station whose id is also its second field, with one StationEvent per
        // event name given.
        fun station(id: Int, vararg events: String) = TripStation(id, id, "pickup", "s$id", "", "", "", 0, 0.0, 0.0,
            events.map { StationEvent(it, "", "0", "0") })
        val adapter = TripStationEventAdapter(RuntimeEnvironment.getApplication(), ArrayList(), object : ItemSelect {
            override fun onStationSelect(station: TripStation) {}
            override fun onFinishSwipeActive() {}
        }, false)
        // Station 2 has no events and station 1 has start, and current is 1 with no detail opened.
        // Next, station 1 is checked in and out and station 2 is checked in only, so current is 2
        // and its detail opens. Last, with station 2 having no events, current is still 2, and a
        // checked-out station opens no detail.
        adapter.setDataItem(mutableListOf(station(2), station(1, "start")))
        assertEquals(1, adapter.currentStation?.id)
        assertFalse(adapter.goToDetail(adapter.currentStation))
        adapter.setDataItem(mutableListOf(station(1, "checkin", "checkout"), station(2, "checkin"), station(3)))
        assertEquals(2, adapter.currentStation?.id)
        assertTrue(adapter.goToDetail(adapter.currentStation))
        adapter.setDataItem(mutableListOf(station(1, "checkin", "checkout"), station(2)))
        assertEquals(2, adapter.currentStation?.id)
        assertFalse(adapter.goToDetail(station(1, "checkin", "checkout")))
    }
}

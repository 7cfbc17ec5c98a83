/*
 * Robolectric tests for the driver's itinerary and profile tabs in MainScreen, run against the
 * local server that ServerRule seeds. Each test stores a driver, builds MainScreen, then switches
 * bottom-navigation tabs through tab(), which idles the main looper so the fragment change has run
 * before any view is looked up. Profile-menu rows are clicked by adapter position through menu().
 * Activities that a click starts are read back from the shadow's started-intent queue and, when
 * needed, built from that intent. Some tests change the seed during the test with rule.reseed and
 * count the calls recorded in rule.server.requests.
 */
package com.sydarix.driver

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydarix.core.utils.test.TestDialog
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.data.repository.local.NavigationDataSource
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.presentation.ui.incidence.IncidenceDetailScreen
import com.sydarix.driver.presentation.ui.incidence.IncidenceHistoryScreen
import com.sydarix.driver.presentation.ui.profile.ProfileScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import zendesk.support.guide.HelpCenterActivity

/** Jobs 22 to 26 and 28: the itinerary and profile tabs of the seed's Ana. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * The seed is set through firstTripStartsIn(0, everyTrip = true), and tests that need other
     * data call rule.reseed during the test.
     */
    @get:Rule
    val rule = ServerRule { it.firstTripStartsIn(0, everyTrip = true) }

    private lateinit var screen: ActivityController<MainScreen>
    private val main get() = screen.get()

    /**
     * storeDriver runs before setup, so MainScreen is created with the driver already stored.
     */
    @Before
    fun openMain() {
        storeDriver()
        screen = Robolectric.buildActivity(MainScreen::class.java).setup()
    }

    /**
     * Setting selectedItemId only queues the fragment change, and idling the main looper runs it
     * so callers find the new tab's views.
     */
    private fun tab(item: Int) {
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = item
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * The cast throws if content_view holds any fragment other than ProfileScreen.
     */
    private fun profile(): ProfileScreen {
        tab(R.id.navigation_profile)
        return main.supportFragmentManager.findFragmentById(R.id.content_view) as ProfileScreen
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /**
     * The menu list fills asynchronously, so this waits for the holder to be bound first. As the
     * tests below use it, position 0 opens incidences, 1 opens help, 2 opens terms and 3 opens
     * privacy.
     */
    private fun menu(position: Int) {
        val menu = main.findViewById<RecyclerView>(R.id.driver_profile_sections)
        waitUntil { menu.findViewHolderForAdapterPosition(position) != null }
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun itineraryShowsTodayAndTomorrow() {
        tab(R.id.navigation_itinerary)
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.adapter?.itemCount == 1 }
        waitUntil { "Glorieta Insurgentes" in list.texts() }
        main.findViewById<View>(R.id.txt_date_tomorrow).performClick()
        waitUntil { "Metro Tacubaya" in list.texts() }
        // coming back to the screen loads the selected day again
        val asked = rule.server.requests.count { it == "GET /fleet/drivers/schedule/" }
        screen.pause().resume()
        waitUntil { rule.server.requests.count { it == "GET /fleet/drivers/schedule/" } > asked }
        Thread.sleep(300)
        waitUntil { "Metro Tacubaya" in list.texts() }
        // Once the second seeded trip is removed, clicking tomorrow again must fetch anew and show
        // the empty view instead of the list kept from before.
        rule.reseed { it.getAsJsonArray("trips").remove(1) }
        main.findViewById<View>(R.id.txt_date_tomorrow).performClick()
        waitUntil { main.findViewById<View>(R.id.empty_itinerary).visibility == View.VISIBLE }
    }

    @Test
    fun itineraryListsPendingTripsByDepartureThenTheCompletedOnes() {
        fun trip(id: Int, departure: String, completed: Boolean) = com.google.gson.Gson().fromJson(
            """{"id":$id,"departure_time":"$departure","is_completed":$completed}""", com.sydarix.driver.domain.entity.trip.Trip::class.java)
        val adapter = com.sydarix.supervisors.presentation.ui.drivers.adapter.DriverScheduleAdapter(main, mutableListOf())
        // Trip 1 at 08:00 is completed, trip 2 at 09:00 is pending and trip 3 at 07:00 is pending.
        // The pending trips sort by departure to 3 then 2, then comes an item with no trip data,
        // then completed trip 1, which gives 3, 2, null, 1.
        adapter.setDataItem(listOf(trip(1, "2026-12-13T08:00:00-0600", true), trip(2, "2026-12-13T09:00:00-0600", false),
            trip(3, "2026-12-13T07:00:00-0600", false)))
        assertEquals(listOf(3, 2, null, 1), adapter.data.map { it.data?.id })
    }

    @Test
    fun anErrorAfterATabsViewIsMadeAgainIsToldOnce() {
        val profile = profile()
        // Detaching and attaching the same fragment destroys and recreates its view but keeps the
        // instance and its viewModel. One error set afterwards must raise exactly one toast, not
        // one per view created.
        main.supportFragmentManager.beginTransaction().detach(profile).commitNow()
        main.supportFragmentManager.beginTransaction().attach(profile).commitNow()
        val shown = ShadowToast.shownToastCount()
        profile.viewModel.error.value = Throwable("Sin conexión")
        assertEquals(shown + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun profileShowsRankingTripsSeniorityAndName() {
        // The join date lies 2 × 365 + 75 days back, which the profile must show as 2 years and 2
        // months, since 75 days hold two full months. The Z pattern writes the offset as in -0600.
        val joined = System.currentTimeMillis() - (2 * 365 + 75) * 86_400_000L
        rule.reseed {
            it.firstTripStartsIn(0, everyTrip = true)
            it.getAsJsonArray("drivers")[0].asJsonObject.addProperty("seniority_created",
                java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(java.util.Date(joined)))
        }
        profile()
        waitUntil { text(R.id.txt_name) == "Ana López" && text(R.id.txt_trips) == "120" && text(R.id.txt_score) == "4.8" }
        waitUntil { text(R.id.txt_years) == "2" }
        assertEquals("2", text(R.id.txt_months))
    }

    @Test
    fun theNavigationAppChoiceIsStored() {
        profile()
        val spinner = main.findViewById<Spinner>(R.id.spinner_navigation_app)
        assertEquals(listOf("Google Maps", "Waze"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        // Passing false selects without animation, and idling lets the selection listener store
        // index 1, the second entry.
        spinner.setSelection(1, false)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, NavigationDataSource().getNavigationApp())
    }

    @Test
    fun menuOpensTermsPrivacyAndHelp() {
        profile()
        // nextStartedActivity removes the intent it returns, so each assertion reads the activity
        // started by the click just before it.
        menu(2)
        assertEquals(ProfileScreen.TERMS_AND_CONDITIONS, shadowOf(main).nextStartedActivity.dataString)
        menu(3)
        assertEquals(ProfileScreen.PRIVACY_POLICIES, shadowOf(main).nextStartedActivity.dataString)
        menu(1)
        assertEquals(HelpCenterActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun incidencesAreListedAndShownInDetail() {
        profile()
        menu(0)
        // Robolectric records started intents without launching them, so the history screen is
        // built from the intent that menu(0) started.
        val history = Robolectric.buildActivity(IncidenceHistoryScreen::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(history).nextStartedActivity
        assertEquals(IncidenceDetailScreen::class.java.name, next.component?.className)
        val detail = Robolectric.buildActivity(IncidenceDetailScreen::class.java, next).setup().get()
        val texts = detail.window.decorView.texts()
        assertTrue("KAM Socios\nRRHH Sydarix" in texts)
        assertTrue("Nivel 1" in texts)
        assertTrue("Llegó 10 minutos tarde." in texts)
    }

    @Test
    fun debugBuildsLetATestUserReplaceTheStoredOne() {
        val screen = profile()
        // Four taps on the photo open TestDialog as the only child fragment of ProfileScreen.
        // single() fails if there are none or more than one.
        repeat(4) { main.findViewById<View>(R.id.pa_photo).performClick() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = screen.childFragmentManager.fragments.single() as TestDialog
        dialog.requireView().findViewById<EditText>(R.id.input_user).setText("luis.perez@staff.example")
        dialog.requireView().findViewById<EditText>(R.id.input_token).setText("tok-luis-8")
        dialog.requireView().findViewById<View>(R.id.input_save).performClick()
        assertEquals("tok-luis-8", DriverDataSource().getDriver()?.token)
        // After the session is closed, storeDriver writes the seed driver again, and its token
        // tok-ana-7 replaces the test user's token.
        main.findViewById<View>(R.id.btn_close_session).performClick()
        storeDriver()
        assertEquals("tok-ana-7", DriverDataSource().getDriver()?.token)
    }
}

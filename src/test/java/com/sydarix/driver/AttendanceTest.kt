package com.sydarix.driver

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.presentation.ui.attendance.AssistanceBottomSheet
import com.sydarix.driver.presentation.ui.attendance.BottomSheetAttendanceDialogFragment
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.presentation.ui.home.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** Jobs 4, 29 and 30: push token and device information, attendance, the assistance prompt. */
@RunWith(RobolectricTestRunner::class)
class AttendanceTest {
    @get:Rule
    val rule = ServerRule { it.firstTripStartsIn(0, everyTrip = true) }

    @Before
    fun logIn() = storeDriver()

    @After
    fun resetRemoteConfig() {
        FirebaseRemoteConfig.getInstance().reset()
    }

    private fun read(path: String): Any? {
        var value: Any? = null
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { value = snapshot.getValue(Any::class.java) }
            override fun onCancelled(error: DatabaseError) {}
        })
        return value
    }

    @Test
    fun theTokenAndTheDeviceInformationAreRegistered() {
        val model = DriverViewModelFactory().create(MainViewModel::class.java)
        model.updateTokenOneSignal("7", "player-1")
        waitUntil { read("drivers_device_information/7") != null }
        assertEquals("player-1", rule.server.tokens["7"])
        assertEquals("player-1", (read("drivers_device_information/7/driver") as Map<*, *>)["player_id"])
    }

    @Test
    fun theTrackingAddressIsKeptForTheLocationService() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(MainViewModel.TRACCAR_URL to "http://127.0.0.1:8089/tracking/"))
        val app = RuntimeEnvironment.getApplication()
        DriverViewModelFactory().create(MainViewModel::class.java).getTraccarURL(app)
        assertEquals("http://127.0.0.1:8089/tracking/",
            app.getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE).getString("traccar_url", null))
    }

    private fun MainScreen.sheet() =
        supportFragmentManager.findFragmentByTag(MainScreen.TAG_BOTTONSHEET_ATTENDANCE) as BottomSheetAttendanceDialogFragment?

    private fun MainScreen.tap(id: Int) = sheet()!!.requireView().findViewById<View>(id).performClick()

    private fun MainScreen.waitForSheet(text: String) =
        waitUntil { sheet()?.view?.findViewById<TextView>(R.id.title)?.text?.toString() == text }

    /** Opens the main screen inside the attendance window: it asks for today's attendance. */
    private fun askedMain(): MainScreen {
        clockAt(20)
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        main.waitForSheet(main.getString(R.string.attendance_question, SimpleDateFormat("dd-MMMM-yyyy").format(Date())))
        return main
    }

    /** Opens the main screen and lets its attendance check come back. */
    private fun checkedMain(): MainScreen {
        val asked = rule.server.requests.count { it == "GET /fleet/drivers/attendance/" }
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        waitUntil { rule.server.requests.count { it == "GET /fleet/drivers/attendance/" } > asked }
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun aPendingAttendanceIsAskedConfirmedAndNotAskedAgain() {
        val main = askedMain()
        val opened = askedMain()
        main.tap(R.id.button_confirm)
        main.waitForSheet(main.getString(R.string.attendance_confirmed))
        assertEquals(true, rule.server.attendance.single()["is_attending"].asBoolean)
        opened.tap(R.id.button_confirm)
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.text_attendance_already_registed) }
        assertNull(checkedMain().sheet())
    }

    @Test
    fun decliningAttendanceIsConfirmedSentAndTold() {
        val main = askedMain()
        main.tap(R.id.button_cancel)
        main.waitForSheet(main.getString(R.string.attendance_no_question))
        main.tap(R.id.button_confirm)
        main.waitForSheet(main.getString(R.string.attendance_not_confirmed))
        assertEquals(false, rule.server.attendance.single()["is_attending"].asBoolean)
    }

    @Test
    fun outsideTheWindowOrWithoutTripsNothingIsAsked() {
        assertNull(checkedMain().sheet())
        clockAt(20)
        storeDriver(token = "tok-luis-8")
        assertNull(checkedMain().sheet())
    }

    @Test
    fun aStoredAssistancePushShowsThePromptForItsTrip() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("assistance", Context.MODE_PRIVATE).edit()
            .putString("assistance_id", "as-501").putString("trip_id_str", "501").commit()
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        waitUntil { (main.supportFragmentManager.findFragmentByTag("assistance") as? AssistanceBottomSheet)?.view != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("assistance") as AssistanceBottomSheet
        assertEquals(main.getString(R.string.assistance_question, "501"), sheet.requireView().findViewById<TextView>(R.id.title).text.toString())
        assertTrue(rule.server.requests.contains("GET /v1/drivers-assistance/trip/501"))
        assertEquals(null, app.getSharedPreferences("assistance", Context.MODE_PRIVATE).getString("assistance_id", null))
    }

    @Test
    fun aTripWithoutAssistanceShowsNothing() {
        RuntimeEnvironment.getApplication().getSharedPreferences("assistance", Context.MODE_PRIVATE).edit()
            .putString("assistance_id", "as-502").putInt("trip_id_int", 502).commit()
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        waitUntil { rule.server.requests.contains("GET /v1/drivers-assistance/trip/502") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("assistance"))
    }
}

/*
 * Drives the main screen's attendance prompt, MainViewModel's push-token and tracking-URL storage,
 * and the assistance prompt raised by OneSignal pushes, all against the rule's local server and
 * the Firebase database. Each test starts with storeDriver and ends with remote config reset.
 * Attendance tests build MainScreen with Robolectric and follow the bottom sheet found by its tag,
 * step by step through its title text. Push tests build OneSignal's event objects by reflection
 * and hand them to the handlers OneSignal keeps in private static fields. Server effects are read
 * back from rule.server's recorded requests, tokens and attendance bodies.
 */
package com.sydarix.driver

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.onesignal.OSNotification
import com.onesignal.OSNotificationController
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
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
import org.json.JSONObject

/** Jobs 4, 29 and 30: push token and device information, attendance, the assistance prompt. */
@RunWith(RobolectricTestRunner::class)
class AttendanceTest {
    @get:Rule
    val rule = ServerRule { it.firstTripStartsIn(0, everyTrip = true) }

    @Before
    fun logIn() = storeDriver()

    @After
    fun resetRemoteConfig() {
        // FirebaseRemoteConfig is a shared instance; resetting it after each test keeps the
        // tracking URL default set in one test from being seen by the next.
        FirebaseRemoteConfig.getInstance().reset()
    }

    private fun read(path: String): Any? {
        var value: Any? = null
        // value is set only if the single-value listener fires before read returns, and
        // onCancelled leaves it null, so callers poll read inside waitUntil instead of trusting
        // one call.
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
        // The device information is written asynchronously, so the test waits for its node before
        // checking the token the server keeps under driver id 7 and the player_id under the driver
        // child.
        waitUntil { read("drivers_device_information/7") != null }
        assertEquals("player-1", rule.server.tokens["7"])
        assertEquals("player-1", (read("drivers_device_information/7/driver") as Map<*, *>)["player_id"])
    }

    @Test
    fun theTrackingAddressIsKeptForTheLocationService() {
        // No fetch is made, so TRACCAR_URL only has this default value when getTraccarURL runs.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(MainViewModel.TRACCAR_URL to "http://127.0.0.1:8089/tracking/"))
        val app = RuntimeEnvironment.getApplication()
        DriverViewModelFactory().create(MainViewModel::class.java).getTraccarURL(app)
        assertEquals("http://127.0.0.1:8089/tracking/",
            app.getSharedPreferences("LocationServiceStorage", Context.MODE_PRIVATE).getString("traccar_url", null))
    }

    /**
     * Null while no attendance sheet has been added under MainScreen.TAG_BOTTONSHEET_ATTENDANCE.
     */
    private fun MainScreen.sheet() =
        supportFragmentManager.findFragmentByTag(MainScreen.TAG_BOTTONSHEET_ATTENDANCE) as BottomSheetAttendanceDialogFragment?

    private fun MainScreen.tap(id: Int) = sheet()!!.requireView().findViewById<View>(id).performClick()

    /**
     * The sheet keeps one fragment and changes its title at each step (question, second question,
     * confirmed, not confirmed), so a step is detected by waiting for the exact title text.
     */
    private fun MainScreen.waitForSheet(text: String) =
        waitUntil { sheet()?.view?.findViewById<TextView>(R.id.title)?.text?.toString() == text }

    /** Opens the main screen inside the attendance window: it asks for today's attendance. */
    private fun askedMain(): MainScreen {
        // clockAt(20) comes before the activity is built, because the attendance check starts
        // while MainScreen sets up.
        clockAt(20)
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        // The question text embeds today's date formatted as dd-MMMM-yyyy in the default locale,
        // so the wait also checks the date the screen formats.
        main.waitForSheet(main.getString(R.string.attendance_question, SimpleDateFormat("dd-MMMM-yyyy").format(Date())))
        return main
    }

    /** Opens the main screen and lets its attendance check come back. */
    private fun checkedMain(): MainScreen {
        // Requests are counted before opening, so the wait below ends only on this screen's own
        // attendance GET, not on one sent by an earlier screen in the same test.
        val asked = rule.server.requests.count { it == "GET /fleet/drivers/attendance/" }
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        waitUntil { rule.server.requests.count { it == "GET /fleet/drivers/attendance/" } > asked }
        // The server having seen the request does not mean the reply was handled: the short sleep
        // lets it arrive and idling the main looper runs what the screen posts for it, so a null
        // sheet afterwards means none was shown.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun aPendingAttendanceIsAskedConfirmedAndNotAskedAgain() {
        val main = askedMain()
        // Both screens are asked while nothing is registered; the second one's sheet is kept to
        // see how a stale sheet answers after the first confirms.
        val opened = askedMain()
        main.tap(R.id.button_confirm)
        main.waitForSheet(main.getString(R.string.attendance_confirmed))
        // single() also checks that exactly one attendance body reached the server.
        assertEquals(true, rule.server.attendance.single()["is_attending"].asBoolean)
        opened.tap(R.id.button_confirm)
        // Confirming from the stale sheet is answered with the already-registered toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.text_attendance_already_registed) }
        // A freshly opened screen finds the attendance registered and shows no sheet.
        assertNull(checkedMain().sheet())
    }

    @Test
    fun decliningAttendanceIsConfirmedSentAndTold() {
        val main = askedMain()
        // Cancel only turns the sheet into a second question; single() below shows the one body
        // sent, from the following confirm, carries is_attending false.
        main.tap(R.id.button_cancel)
        main.waitForSheet(main.getString(R.string.attendance_no_question))
        main.tap(R.id.button_confirm)
        main.waitForSheet(main.getString(R.string.attendance_not_confirmed))
        assertEquals(false, rule.server.attendance.single()["is_attending"].asBoolean)
    }

    @Test
    fun outsideTheWindowOrWithoutTripsNothingIsAsked() {
        // Without clockAt nothing is asked; then, with the clock set, a second stored driver token
        // gets no sheet either.
        assertNull(checkedMain().sheet())
        clockAt(20)
        storeDriver(token = "tok-luis-8")
        assertNull(checkedMain().sheet())
    }

    /**
     * Hands a received push to the service extension that OneSignal takes from the manifest when it
     * starts with an app id (none is given here, so the test lets it read the manifest).
     */
    private fun receivePush(additionalData: JSONObject) {
        val app = RuntimeEnvironment.getApplication()
        // Both OneSignal members are private and static, so they are reached with isAccessible and
        // invoked or read with a null receiver.
        OSNotificationController::class.java.getDeclaredMethod("setupNotificationServiceExtension", Context::class.java)
            .apply { isAccessible = true }.invoke(null, app)
        val handler = OneSignal::class.java.getDeclaredField("remoteNotificationReceivedHandler")
            .apply { isAccessible = true }.get(null) as OneSignal.OSRemoteNotificationReceivedHandler
        handler.remoteNotificationReceived(app, push(additionalData))
    }

    /** A push as OneSignal hands it to the app's handlers, with the given additional data, if any. */
    private fun push(additionalData: JSONObject?): OSNotificationReceivedEvent {
        val app = RuntimeEnvironment.getApplication()
        // The payload takes OneSignal's received-push shape: the custom JSON string holds the
        // notification id under i and the additional data under a; putOpt leaves a out when
        // additionalData is null, which is how push(null) builds a push with no data.
        val payload = JSONObject().put("custom", JSONObject().put("i", "push-1").putOpt("a", additionalData).toString())
        val notification = OSNotification::class.java.getDeclaredConstructor(JSONObject::class.java)
            .apply { isAccessible = true }.newInstance(payload)
        // The constructor is looked up by its exact signature, with a boxed java.lang.Long for the
        // timestamp.
        val controller = OSNotificationController::class.java.getDeclaredConstructor(Context::class.java, OSNotification::class.java,
            JSONObject::class.java, Boolean::class.java, Boolean::class.java, java.lang.Long::class.java)
            .apply { isAccessible = true }.newInstance(app, notification, payload, false, true, System.currentTimeMillis())
        return OSNotificationReceivedEvent::class.java
            .getDeclaredConstructor(OSNotificationController::class.java, OSNotification::class.java)
            .apply { isAccessible = true }.newInstance(controller, notification)
    }

    /**
     * The assistance prompt is looked up by the plain tag assistance.
     */
    private fun MainScreen.assistanceSheet() = supportFragmentManager.findFragmentByTag("assistance") as AssistanceBottomSheet?

    @Test
    fun aReceivedAssistancePushShowsThePromptForItsTrip() {
        // trip_id goes as a number here and as a string in the second push; both must reach the
        // same trip request.
        receivePush(JSONObject().put("assistance_id", "as-501").put("trip_id", 501))
        val screen = Robolectric.buildActivity(MainScreen::class.java).setup()
        val main = screen.get()
        waitUntil { main.assistanceSheet()?.view != null }
        assertEquals(main.getString(R.string.assistance_question, "501"), main.assistanceSheet()!!.requireView().findViewById<TextView>(R.id.title).text.toString())
        // Once the prompt shows, no assistance_id is left in the assistance preferences.
        assertEquals(null, main.getSharedPreferences("assistance", Context.MODE_PRIVATE).getString("assistance_id", null))
        // commitNow removes the sheet synchronously, so the next wait only sees a sheet shown
        // after the second push.
        main.supportFragmentManager.beginTransaction().remove(main.assistanceSheet()!!).commitNow()
        receivePush(JSONObject().put("assistance_id", "as-501").put("trip_id", "501"))
        // The second push arrives while the screen is open, so the prompt is raised by a pause and
        // resume of the same activity rather than a new one.
        screen.pause().resume()
        waitUntil { main.assistanceSheet()?.view != null }
        // Two GETs for trip 501, one per push, show the string trip_id leads to the same request
        // as the numeric one.
        assertEquals(2, rule.server.requests.count { it == "GET /v1/drivers-assistance/trip/501" })
    }

    @Test
    fun aPushWithoutAssistanceShownWhileMainIsOpenIsLeftAlone() {
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        // This is the handler OneSignal calls for a push shown while the app is in the foreground,
        // read from its private static field.
        val handler = OneSignal::class.java.getDeclaredField("notificationWillShowInForegroundHandler")
            .apply { isAccessible = true }.get(null) as OneSignal.OSNotificationWillShowInForegroundHandler
        handler.notificationWillShowInForeground(push(JSONObject().put("trip_id", 501)))
        handler.notificationWillShowInForeground(push(null))
        // Idling runs anything either call posted before the missing sheet is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, main.assistanceSheet())
    }

    @Test
    fun aPushWithoutAssistanceOrForATripWithoutOneShowsNothing() {
        receivePush(JSONObject().put("trip_id", 501))
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("assistance", Context.MODE_PRIVATE)
        // A push without assistance_id stores nothing in the assistance preferences.
        assertTrue(preferences.all.isEmpty())
        receivePush(JSONObject().put("assistance_id", "as-502").put("trip_id", 502))
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        // The assistance of trip 502 is requested; after the reply is handled on the main looper
        // no sheet shows.
        waitUntil { rule.server.requests.contains("GET /v1/drivers-assistance/trip/502") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, main.assistanceSheet())
    }
}

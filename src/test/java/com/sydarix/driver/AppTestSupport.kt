package com.sydarix.driver

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.presentation.ui.customviews.SwipeButton
import com.sydarix.stubs.FleetServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * A fresh server stand-in for each test, on the port that BuildConfig.SERVER_URL names, with the
 * device's clock at 10:30, outside the attendance window.
 */
class ServerRule(private val change: (JsonObject) -> Unit = {}) : ExternalResource() {
    lateinit var server: FleetServer
    // Captured when the rule is built, before before() moves the clock, so after() can restore the
    // real zone.
    private val zone = TimeZone.getDefault()

    override fun before() {
        clockAt(10)
        // The clock is moved before the server starts, so the server starts with the device
        // already at 10:30.
        server = FleetServer(FleetServer.seed().also(change), URI(BuildConfig.SERVER_URL).port).start()
    }

    override fun after() {
        server.stop()
        // Clears the Realtime Database after each test so that rack or other nodes do not carry
        // over to the next test.
        FirebaseDatabase.getInstance().reference.setValue(null)
        TimeZone.setDefault(zone)
    }

    /** Starts again from the seed, changed for one test. */
    fun reseed(change: (JsonObject) -> Unit) {
        // The old server is stopped first because the new one binds the same port.
        server.stop()
        server = FleetServer(FleetServer.seed().also(change), URI(BuildConfig.SERVER_URL).port).start()
    }
}

/**
 * Sets the device's time zone so that its clock now reads half past the given hour: inside (20) or
 * outside (10) the attendance window that Remote Config gives (18:00 to 23:00).
 */
fun clockAt(hour: Int) {
    // Offset from UTC, in minutes, that brings the clock to hour:30, kept in 0..1439. For example,
    // UTC 14:00 (840) with target 10:30 (630) gives 1230.
    val minutes = ((hour * 60 + 30 - System.currentTimeMillis() / 60_000 % 1440) % 1440 + 1440) % 1440
    // Values above 720 become negative, so the offset stays within ±12 h; 1230 becomes -210, a
    // zone of UTC−3:30.
    TimeZone.setDefault(SimpleTimeZone(((if (minutes > 720) minutes - 1440 else minutes) * 60_000).toInt(), "device"))
}

/** Runs the main looper until the condition holds: the server's answers arrive on other threads. */
fun waitUntil(condition: () -> Boolean) {
    // Gives up after 10 s and polls every 20 ms, draining the main looper before each check.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        Thread.sleep(20)
    }
}

/** Every text shown in a view tree. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Stores the seed's driver Ana as after a login, with the given token. */
fun storeDriver(token: String = "tok-ana-7") {
    DriverDataSource().putDriver(Gson().fromJson(
        """{"id":"7","username":"ana.lopez@staff.example","token":"$token","first_name":"Ana","last_name":"López",
           "email":"ana.lopez@staff.example","driver":{"id":3,"completed_trips":120,"cancelled_trips":2}}""",
        DriverResponse::class.java))
}

/** Drags a SwipeButton's knob from its start to the given share of the track, as a finger would. */
fun SwipeButton.swipe(share: Float = 1f) {
    // Child 1 is the knob, since SwipeButton inflates its content first and its button second.
    val knob = getChildAt(1)
    val time = SystemClock.uptimeMillis()
    // A share of 1 reaches past the end and is clamped there; a share below 0.85 leaves the knob
    // short, so it goes back.
    val x = width * share
    knob.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    knob.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, 0f, 0))
    knob.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, x, 0f, 0))
}

/** The seed's first trip (or every trip) leaves the given minutes after the server starts, its stations 15 minutes apart. */
fun JsonObject.firstTripStartsIn(minutes: Int, everyTrip: Boolean = false) {
    getAsJsonArray("trips").filterIndexed { index, _ -> everyTrip || index == 0 }.forEach { trip ->
        val stations = trip.asJsonObject.getAsJsonArray("stations")
        // For example, minutes 5 gives the stations 5, 20 and 35.
        stations.forEachIndexed { index, station -> station.asJsonObject.addProperty("minutes", minutes + index * 15) }
    }
}

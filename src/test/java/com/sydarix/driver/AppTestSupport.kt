package com.sydarix.driver

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.Gson
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.stubs.FleetServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.URI

/** A fresh server stand-in for each test, on the port that BuildConfig.SERVER_URL names. */
class ServerRule : ExternalResource() {
    lateinit var server: FleetServer

    override fun before() {
        server = FleetServer(FleetServer.seed(), URI(BuildConfig.SERVER_URL).port).start()
    }

    override fun after() = server.stop()
}

/** Runs the main looper until the condition holds: the server's answers arrive on other threads. */
fun waitUntil(condition: () -> Boolean) {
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

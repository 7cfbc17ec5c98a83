/*
 * Checks both ways out of a session: the profile tab's close-session button, and a stored token
 * the server does not accept. Each must leave no driver in DriverDataSource and end with
 * LoginScreen as the last started activity.
 */
package com.sydarix.driver

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.presentation.ui.login.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 27, log out: the profile's button, or a 401 answer, clear the stored driver and open login. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule
    val rule = ServerRule()

    @Test
    fun closeSessionButtonLogsOut() {
        storeDriver()
        val main = Robolectric.buildActivity(MainScreen::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<android.view.View>(R.id.btn_close_session) != null }
        main.findViewById<android.view.View>(R.id.btn_close_session).performClick()
        // Checked without waiting, so the click clears the driver before returning.
        assertEquals(null, DriverDataSource().getDriver())
        // All started activities are drained and only the last is checked, since MainScreen may
        // start others first.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        assertEquals(LoginScreen::class.java.name, started.last().component?.className)
    }

    @Test
    fun unknownTokenLogsOut() {
        storeDriver(token = "expired")
        Robolectric.buildActivity(MainScreen::class.java).setup()
        waitUntil { DriverDataSource().getDriver() == null }
        // The launch is read from the application shadow rather than an activity's.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = generateSequence { app.nextStartedActivity }.toList()
        assertEquals(LoginScreen::class.java.name, started.last().component?.className)
    }
}

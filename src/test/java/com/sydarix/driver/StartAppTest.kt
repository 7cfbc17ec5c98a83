/*
 * Robolectric tests for the launch path: SplashScreen waits about three seconds, then starts
 * login, main or a store page, depending on the stored driver and on the remote-config update
 * gate. start() advances the main looper in two steps and returns the intent the splash started.
 * Tests set the gate through remote-config defaults before calling start(), and each test resets
 * them afterwards. Native graphics mode lets screenshot() draw the real login layout into a PNG
 * file.
 */
package com.sydarix.driver

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverApplication
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.presentation.ui.login.LoginScreen
import com.sydarix.driver.presentation.ui.splash.SplashScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Job 1, the start: the launcher waits three seconds, checks the version gate and opens login,
 * main or the store. Run alone (see README) it shows the screen it opens as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    /**
     * Remote-config defaults stay on the shared instance, so resetting them keeps a gate set by
     * one test out of the next.
     */
    @After
    fun resetRemoteConfig() {
        FirebaseRemoteConfig.getInstance().reset()
    }

    /**
     * At 2900 ms nothing may have started yet. After 200 ms more, at 3100 ms, an activity must
     * have started, which brackets the three-second delay.
     */
    private fun start(): Intent {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun withoutDriverOpensLogin() {
        val next = start()
        assertEquals(LoginScreen::class.java.name, next.component?.className)
        val login = Robolectric.buildActivity(LoginScreen::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Start: the app opened ${login.javaClass.simpleName}: ${screenshot(login, "start-screen.png")}")
    }

    @Test
    fun withStoredDriverOpensMain() {
        // The driver is stored before the splash is built, so the splash finds it when the delay
        // ends and opens main.
        DriverDataSource().putDriver(Gson().fromJson("""{"id":"7","token":"t","driver":{"id":3}}""", DriverResponse::class.java))
        assertEquals(MainScreen::class.java.name, start().component?.className)
    }

    @Test
    fun requiredUpdateOfAnotherVersionOpensTheStore() {
        // With the update flag on and a last version the test treats as newer than this build, the
        // splash sends an ACTION_VIEW to the store details page for this package.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            DriverApplication.update_app_anfitriones to true,
            DriverApplication.last_version_for_drivers to "9.0.0"))
        val next = start()
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertTrue(next.dataString!!.endsWith("details?id=com.sydarix.driver"))
    }

    @Test
    fun requiredUpdateOfThisVersionOpensLogin() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            DriverApplication.update_app_anfitriones to true,
            DriverApplication.last_version_for_drivers to "8.1.6"))
        assertEquals(LoginScreen::class.java.name, start().component?.className)
    }

    /**
     * Draws the decor view into an ARGB bitmap of its laid-out size and writes it as a PNG. The
     * folder comes from the screenshot.dir system property and defaults to target. The quality of
     * 100 has no effect, because PNG is lossless.
     */
    private fun screenshot(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("screenshot.dir", "target"), name)
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}

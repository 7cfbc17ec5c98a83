/*
 * Fills LoginScreen's fields through Kotlin synthetic view properties, clicks login and checks
 * where the app goes next. A good login must store the token both in DriverDataSource and in the
 * LocationServiceStorage preferences, start MainScreen and finish; a wrong password shows the
 * server's message and stays. A malformed name or short password is refused before any request.
 */
package com.sydarix.driver

import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.presentation.ui.login.LoginScreen
import kotlinx.android.synthetic.main.activity_login.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 2, log in: LoginScreen through LoginViewModel, LoginUseCase and AuthRepositoryImp to the server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val rule = ServerRule()

    /**
     * Each call builds a new LoginScreen, so the two attempts in one test share no field state.
     */
    private fun logIn(user: String, password: String): LoginScreen {
        val screen = Robolectric.buildActivity(LoginScreen::class.java).setup().get()
        screen.input_name.setText(user)
        screen.input_password.setText(password)
        screen.btn_login.performClick()
        return screen
    }

    @Test
    fun rightCredentialsStoreTheDriverAndOpenMain() {
        val screen = logIn("ana.lopez@staff.example", "secreto123")
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(MainScreen::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        assertEquals("tok-ana-7", DriverDataSource().getDriver()?.token)
        assertEquals("tok-ana-7", screen.getSharedPreferences("LocationServiceStorage", 0).getString("auth_token", null))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun wrongCredentialsShowTheMessageAndStay() {
        val screen = logIn("5512345678", "equivocada")
        // The message is searched in all text of the window's decor view rather than one given
        // view.
        waitUntil { "Usuario o password incorrecto" in screen.window.decorView.texts() }
        assertEquals(null, shadowOf(screen).nextStartedActivity)
        assertEquals(null, DriverDataSource().getDriver())
    }

    @Test
    fun badNameOrShortPasswordSendNothing() {
        val badName = logIn("ana", "secreto123")
        waitUntil { badName.getString(R.string.code4) in badName.window.decorView.texts() }
        val shortPassword = logIn("ana.lopez@staff.example", "corta")
        waitUntil { shortPassword.getString(R.string.code3) in shortPassword.window.decorView.texts() }
        // An empty request log shows neither local check let a request through.
        assertEquals(emptyList<String>(), rule.server.requests)
    }
}

/*
 * Shows the splash layout, waits three seconds, then reads two Remote Config values to decide what
 * happens next. If no update is required, or the remote version string matches the one compared
 * here, the user is routed on. A stored driver leads to the main screen and no stored driver leads
 * to login. If an update is required and the version differs, the Play Store listing is opened
 * instead and the splash stays open.
 */
package com.sydarix.driver.presentation.ui.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sydarix.core.presentation.ui.base.activity.SydarixBaseActivity
import com.sydarix.driver.R
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverApplication
import com.sydarix.driver.presentation.ui.home.MainScreen
import com.sydarix.driver.presentation.ui.login.LoginScreen

class SplashScreen : SydarixBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Request code 2084 with RESULT_OK calls startAndzu on the application instance, if there is
     * one; every other request code goes to the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2084 -> if (resultCode == RESULT_OK) {
                DriverApplication.instance?.startAndzu()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initView() {
        // Each tick does nothing, so only onFinish matters; it fires about 3000 ms after initView
        // starts the timer.
        val timer: CountDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                validateVersionApp()
            }
        }
        timer.start()
    }

    /**
     * A new DriverDataSource is built on every call, and a user counts as existing only when
     * getDriver returns non-null.
     */
    fun userExist(): Boolean {
        val driverDataSource = DriverDataSource()
        return driverDataSource.getDriver() != null
    }

    /**
     * finish() after startActivity removes the splash, so pressing back on the next screen does
     * not return here.
     */
    fun navigateToNextScreen() {
        startActivity(
            if (userExist()) MainScreen.provideIntent(this) else LoginScreen.provideIntent(this)
        )
        finish()
    }

    /**
     * Examples: flag true and version "8.1.6" navigates; flag true and "8.2.0" opens the store;
     * flag false navigates whatever the version.
     */
    private fun validateVersionApp(){
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val versionApp = firebaseRemoteConfig.getString(DriverApplication.last_version_for_drivers)
        val isUpdateRequired =
            firebaseRemoteConfig.getBoolean(DriverApplication.update_app_anfitriones)

        if (isUpdateRequired) {
            if (versionApp == "8.1.6") navigateToNextScreen() else updateApp()
        } else navigateToNextScreen()
    }


    /**
     * getPackageInfo throws when the store package is absent, so the catch falls back to the web
     * URL.
     */
    private fun updateApp() {
        val uri = try {
            packageManager.getPackageInfo("com.android.vending", 0)
            "market://details?id=" + "com.sydarix.driver"
        } catch (e: Exception) {
            "https://play.google.com/store/apps/details?id=" + "com.sydarix.driver"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}

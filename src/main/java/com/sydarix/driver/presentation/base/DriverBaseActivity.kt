/*
 * Portrait-locked base activity for screens backed by a SydarixBaseViewModel, supplying the driver
 * view model factory and the UResponseError callbacks. showError sorts a Throwable by type into
 * one handler, which logs it and then either ends the session or shows a message. Unknown errors
 * are also reported as an analytics event. Messages go to a long Snackbar on the main_content view
 * when the layout has one, and to a short Toast otherwise. Invalid-token API errors call
 * closeUserSession, which removes the stored driver and opens the login screen.
 */
package com.sydarix.driver.presentation.base

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.core.error.NetwotkException
import com.sydarix.core.error.ServerException
import com.sydarix.core.error.TimeoutException
import com.sydarix.core.error.UResponseError
import com.sydarix.core.error.SydarixApiException
import com.sydarix.core.presentation.ui.base.activity.SydarixViewModelActivity
import com.sydarix.core.utils.log.Logger
import com.sydarix.driver.R
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.presentation.ui.login.LoginScreen
import com.sydarix.driver.utils.trackEvent

import java.net.UnknownHostException

abstract class DriverBaseActivity<T : SydarixBaseViewModel> : SydarixViewModelActivity<T>(), UResponseError {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in the base class so every subclass screen runs in portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun closeUserSession() {
        // The stored driver is removed before login opens, so later DriverDataSource reads find no
        // driver.
        val dataSource = DriverDataSource()
        dataSource.deleteDriver()
        startActivity(LoginScreen.provideIntent(this))
    }

    override fun showError(error: Throwable) {

        when {
            error is SydarixApiException -> {
                onApiException(error)
            }
            error is TimeoutException -> {
                onTimeOutException(error)
            }
            error is ServerException -> {
                onServerException(error)
            }
            error is NetwotkException -> {
                onNetworkException(error)
            }
            else -> {
                // Before anything is shown, unknown errors are sent as drivers_unknown_error, with
                // the message under drivers_error, or an empty string when the message is null.
                val args = HashMap<String, Any>()
                args["drivers_error"] = error.message ?: ""
                trackEvent(this@DriverBaseActivity, "drivers_unknown_error", args)
                showMessage(error.message ?: getString(R.string.code0))
            }
        }
    }

    override fun showLoader(show: Boolean){
        // A missing loading view is logged rather than failing, so screens without one can still
        // call this.
        if (findViewById<View>(R.id.loading) != null){
            findViewById<View>(R.id.loading).visibility = if (show) View.VISIBLE else View.GONE
        } else {
            Logger.error("Loading is Null")
        }
    }

    override fun onApiException(errorApiException: SydarixApiException) {
        Logger.error("DriverBaseActivity ApiException [${errorApiException.errorApiCode}][${getString(
            errorApiException.errorMessageApi
        )}]")
        when(errorApiException.errorApiCode) {
            // Both token codes end the session instead of showing a message.
            SydarixApiException.API_TOKEN_INVALID -> {
                closeUserSession()
            }
            SydarixApiException.HTTP_TOKEN_INVALID -> {
                closeUserSession()
            }
            else -> {
                if(findViewById<View>(R.id.main_content) != null){
                    Snackbar.make(findViewById<View>(R.id.main_content)!!, errorApiException.errorMessageApi, Snackbar.LENGTH_LONG).show()
                }else{
                    Toast.makeText(this, errorApiException.errorMessageApi, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onNetworkException(errorNetwotkException: NetwotkException) {
        Logger.error("DriverBaseActivity NetwotkException [${errorNetwotkException}]")
        // Only an UnknownHostException cause shows a message, falling back to the code1 string.
        // Other network failures are only logged.
        if(errorNetwotkException.cause is UnknownHostException) {
            showMessage(errorNetwotkException.message ?: getString(R.string.code1))
        }
    }

    override fun onServerException(errorServerException: ServerException) {
        Logger.error("DriverBaseActivity ServerException [${errorServerException}]")
        // This uses fixed text and ignores the exception's own message, unlike the timeout handler
        // below.
        showMessage("No fue posible comunicarse con los servidores de sydarix, contactate con el equipo para su solución inmediata.")
    }

    override fun onTimeOutException(errorTimeoutException: TimeoutException) {
        Logger.error("DriverBaseActivity TimeoutException [${errorTimeoutException}]")
        showMessage(errorTimeoutException.message ?: "Revisa tu conexión de internet y vuelve a intentarlo.")
    }

    override fun getViewModelFactory(): DriverViewModelFactory {
        // A new factory is returned on every call.
        return DriverViewModelFactory()
    }

    private fun showMessage(message: String){
        // A Snackbar needs a view to anchor to. Without main_content, the Toast uses this activity
        // as its context.
        if(findViewById<View>(R.id.main_content) != null){
            Snackbar.make(findViewById<View>(R.id.main_content)!!, message, Snackbar.LENGTH_LONG)
                .show()
        }else{
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}

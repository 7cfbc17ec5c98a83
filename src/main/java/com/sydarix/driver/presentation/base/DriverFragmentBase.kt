/*
 * Base for driver fragments that turns failures into feedback for the driver. showError sorts a
 * Throwable by type into a handler, and each handler logs it and then either ends the session or
 * shows a message. Messages go through showMessage, which prefers a Snackbar on the main_content
 * view and falls back to a Toast. Ending the session deletes the stored driver and opens the login
 * screen; the loader toggle and view model factory are also supplied here.
 */
package com.sydarix.driver.presentation.base

import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.sydarix.core.arch.viewmodel.SydarixBaseViewModel
import com.sydarix.core.error.NetwotkException
import com.sydarix.core.error.ServerException
import com.sydarix.core.error.TimeoutException
import com.sydarix.core.error.UResponseError
import com.sydarix.core.error.SydarixApiException
import com.sydarix.core.presentation.ui.base.fragment.SydarixViewModelFragment
import com.sydarix.core.utils.log.Logger
import com.sydarix.driver.R
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.domain.entity.error.session.SydarixSessionException
import com.sydarix.driver.presentation.ui.login.LoginScreen
import java.net.UnknownHostException

abstract class DriverFragmentBase<T : SydarixBaseViewModel> : SydarixViewModelFragment<T>(), UResponseError {

    /** The view of this fragment's layout with the given id. */
    fun <V : View> zview(id: Int): V = requireView().findViewById(id)

    /**
     * Does nothing when the fragment has no context; otherwise the driver record is deleted before
     * the login screen is started.
     */
    fun closeUserSession() {
        context?.let {
            DriverDataSource().deleteDriver()
            startActivity(LoginScreen.provideIntent(it))
        }
    }

    override fun showError(error: Throwable) {
        when (error) {
            is SydarixApiException -> onApiException(error)
            is TimeoutException -> onTimeOutException(error)
            is ServerException -> onServerException(error)
            is NetwotkException -> onNetworkException(error)
            is SydarixSessionException -> onSessionException()
            else -> {
                // Any other error shows its own message, or the code0 string when it has none.
                showMessage(error.message ?: getString(R.string.code0))
            }
        }
    }

    override fun showLoader(show: Boolean) {
        // No-op when the main content or its loading_layout is missing; GONE rather than
        // INVISIBLE, so the hidden loader takes no layout space.
        mainContentFragment?.findViewById<View>(R.id.loading_layout)?.let {
            it.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Signs out before telling the driver that the session expired.
     */
    fun onSessionException() {
        closeUserSession()
        showMessage("Tu sesión ha expirado, inicia sesión nuevamente.")

    }

    override fun onApiException(errorApiException: SydarixApiException) {
        Logger.error("DriverBaseActivity ApiException [" + errorApiException.errorApiCode + "][" + getString(errorApiException.errorMessageApi) + "]")
        when (errorApiException.errorApiCode) {
            // Either invalid-token code ends the session with no message; every other code shows
            // the text resource the exception carries.
            SydarixApiException.API_TOKEN_INVALID, SydarixApiException.HTTP_TOKEN_INVALID -> closeUserSession()
            else -> showMessage(getString(errorApiException.errorMessageApi))
        }
    }

    override fun onNetworkException(errorNetwotkException: NetwotkException) {
        Logger.error("DriverBaseActivity NetwotkException [$errorNetwotkException]")
        // Only a cause of UnknownHostException reaches the driver, falling back to code1; any
        // other network failure is just logged.
        if (errorNetwotkException.cause is UnknownHostException) {
            showMessage(errorNetwotkException.message ?: getString(R.string.code1))
        }
    }

    override fun onServerException(errorServerException: ServerException) {
        Logger.error("DriverBaseActivity ServerException [$errorServerException]")
        // The server and timeout handlers both prefer the exception's own message and fall back to
        // a fixed Spanish text.
        if (errorServerException.message != null)
            showMessage(errorServerException.message!!)
        else
            showMessage("No fue posible comunicarse con los servidores de sydarix, contactate con el equipo para su solución inmediata.")
    }

    override fun onTimeOutException(errorTimeoutException: TimeoutException) {
        Logger.error("DriverBaseActivity TimeoutException [$errorTimeoutException]")
        if (errorTimeoutException.message != null)
            showMessage(errorTimeoutException.message!!)
        else
            showMessage("Revisa tu conexión de internet y vuelve a intentarlo.")
    }

    override fun getViewModelFactory(): DriverViewModelFactory =
        DriverViewModelFactory()

    private fun showMessage(message: String) {
        // A Snackbar needs a view to anchor to; without main_content, the message is shown as a
        // short Toast on the fragment's context.
        val container = mainContentFragment?.findViewById<View>(R.id.main_content)
        if (container != null) {
            val snack = Snackbar.make(container, message, Snackbar.LENGTH_LONG)
            snack.show()
        } else
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/*
 * Base bottom sheet that builds a view model of the subclass's type and turns errors into
 * on-screen messages. Once the view exists, onViewCreated creates the view model through
 * DriverViewModelFactory, lets the subclass attach observers, and then keeps the root view so
 * showLoader can toggle its loading view. showError picks a handler by exception type. Each
 * handler logs the error, then shows a Snackbar on main_content inside mainContent when that view
 * is found, or a short Toast otherwise.
 */
package com.sydarix.driver.presentation.base

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.sydarix.core.error.NetwotkException
import com.sydarix.core.error.ServerException
import com.sydarix.core.error.TimeoutException
import com.sydarix.core.error.SydarixApiException
import com.sydarix.core.utils.log.Logger
import com.sydarix.driver.R
import com.sydarix.driver.domain.DriverViewModelFactory

import java.net.UnknownHostException

abstract class DriverAttendanceViewModel<T : ViewModel> : BottomSheetDialogFragment() {
    private var bottomsheetContent: View? = null
    /**
     * This is set in initViewModel, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel : T
    private var mainContent: View? = null
    lateinit var viewModelFactory: DriverViewModelFactory

    abstract fun getModelClass(): Class<T>

    /**
     * Open so a subclass can replace how the view model is built. The default scopes it to this
     * fragment through ViewModelProviders.
     */
    open fun initViewModel(){
        viewModelFactory = DriverViewModelFactory()
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(getModelClass())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel must run before attachObservers, because observers read the lateinit
        // viewModel. bottomsheetContent is set last, so any showLoader call made while observers
        // are attached finds no view and does nothing.
        initViewModel()
        attachObservers()
        bottomsheetContent = view
    }

    abstract fun attachObservers()

    fun showError(error: Throwable) {
        // Branches are tried in order and the first type match wins. Anything unmatched shows its
        // own message, or the code0 string when the message is null.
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
                showMessage( error.message ?: getString(R.string.code0))
            }
        }
    }

    fun showLoader(show: Boolean){
        // The safe calls make this a no-op before onViewCreated or when the layout has no loading
        // view.
        bottomsheetContent?.findViewById<View>(R.id.loading)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun onApiException(errorApiException: SydarixApiException) {
        Logger.error("DriverBaseFragment ApiException [${errorApiException.errorApiCode}][${getString(
            errorApiException.errorMessageApi
        )}]")
        // The two token-invalid codes get only the log line above. Every other code shows its
        // message resource.
        when(errorApiException.errorApiCode) {
            SydarixApiException.API_TOKEN_INVALID -> {

            }
            SydarixApiException.HTTP_TOKEN_INVALID -> {

            }
            else -> {

                if(mainContent?.findViewById<View>(R.id.main_content) != null){
                    Snackbar.make(mainContent?.findViewById<View>(R.id.main_content)!!, errorApiException.errorMessageApi, Snackbar.LENGTH_LONG).show()
                }else{
                    Toast.makeText(context, errorApiException.errorMessageApi, Toast.LENGTH_SHORT).show()
                }

            }
        }
    }

    fun onNetworkException(errorNetwotkException: NetwotkException) {
        Logger.error("DriverBaseActivity NetwotkException [${errorNetwotkException}]")

        // Network errors with any other cause are logged but show nothing on screen.
        if(errorNetwotkException.cause is UnknownHostException) {

            if(mainContent?.findViewById<View>(R.id.main_content) != null){
                Snackbar.make(mainContent?.findViewById<View>(R.id.main_content)!!, errorNetwotkException.message!!, Snackbar.LENGTH_LONG).show()
            }else{
                Toast.makeText(context, errorNetwotkException.message!!, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun onServerException(errorServerException: ServerException) {
        Logger.error("SydarixPassViewModel ServerException [${errorServerException}]")
        showMessage(errorServerException.message ?: "Error en el servidor")
    }

    fun onTimeOutException(errorTimeoutException: TimeoutException) {
        Logger.error("SydarixPassViewModel TimeoutException [${errorTimeoutException}]")
        showMessage(errorTimeoutException.message ?: "Revisa tu conexión de internet y vuelve a intentarlo.")
    }

    /**
     * This is shared by the server and timeout handlers and by the fallback branch in showError.
     */
    fun showMessage(message: String){
        if(mainContent?.findViewById<View>(R.id.main_content) != null){
            Snackbar.make(mainContent?.findViewById<View>(R.id.main_content)!!, message, Snackbar.LENGTH_LONG)
                .show()
        }else{
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

}

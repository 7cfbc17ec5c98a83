/*
 * Shows the outcome of creating or validating a trip reservation from a code held in the fragment
 * arguments, and logs each outcome to analytics. onViewCreated attaches observers to the view
 * model's reservation, validateUserSuccess, error and loading streams. Only after that does
 * checkUser start a request, so results reach the screen through those observers rather than
 * through return values. A B2B trip creates a reservation from all ids and the raw code; any other
 * trip parses the code as an integer and validates it. The confirm and retry paths go through the
 * listener that setListener provides.
 */
package com.sydarix.driver.presentation.ui.reservations.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.sydarix.core.error.NetwotkException
import com.sydarix.core.error.ServerException
import com.sydarix.core.error.TimeoutException
import com.sydarix.driver.R
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.domain.entity.error.reservation.NoSeatsAvailableException
import com.sydarix.driver.presentation.ui.reservations.videmodel.ValidateUserViewModel
import com.sydarix.driver.utils.getUserName
import com.sydarix.driver.utils.trackEvent

class CreateReservationFragment : Fragment(R.layout.fragment_create_reservation) {

    /**
     * The factory lambda builds the view model, which is scoped to this fragment and therefore
     * outlives view recreation together with its observed state.
     */
    private val viewModel: ValidateUserViewModel by viewModels { DriverViewModelFactory() }
    /**
     * Assigned only in setListener; reading it earlier throws, so the host must call setListener
     * before the user can tap confirm.
     */
    private lateinit var listener: CreateReservationListener

    /**
     * Bundle itself returns null, 0 or false for a missing key, so these defaults also cover a
     * null arguments bundle, giving an empty code and zero ids.
     */
    private val code: String get() = arguments?.getString("code").orEmpty()
    private val companyId: Int get() = arguments?.getInt("company_id") ?: 0
    private val stationId: Int get() = arguments?.getInt("station_id") ?: 0
    private val clientId: Int get() = arguments?.getInt("client_id") ?: 0
    private val tripId: Int get() = arguments?.getInt("trip_id") ?: 0
    private val isB2bTrip: Boolean get() = arguments?.getBoolean(ARG_TYPE_TRIP) ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observers are registered before any request starts so no result is missed; binding them
        // to viewLifecycleOwner removes them when the view is destroyed.
        subscribeCreateReservationSuccess()
        subscribeCreateReservationError()
        subscribeLoading()
        subscribeValidateUserB2bSuccess()
        // Runs only on the first onViewCreated, so a view recreated from saved state does not
        // send the request again.
        if (savedInstanceState == null) checkUser()

        // Retry hides the error panel and repeats the same request the first attempt made.
        requireView().findViewById<MaterialButton>(R.id.button_retry).setOnClickListener {
            retry()
        }
    }

    /**
     * With isB2bTrip true, every id is sent along with the unparsed code. Otherwise the code must
     * be a decimal integer string: "4821" becomes 4821, while an empty or non-numeric code makes
     * toInt throw NumberFormatException.
     */
    private fun checkUser() {
        if (isB2bTrip) {
            viewModel.createReservation(tripId, stationId, clientId, companyId, code)
        } else {
            val validationCode = code.toInt()
            viewModel.validateReservation(tripId, validationCode)
        }
    }

    private fun retry() {
        hideError()
        checkUser()
    }

    /**
     * Shows the result group with the success animation and the creation texts. Confirm hands
     * control back to the host through reservationCreated.
     */
    fun setReservationCreated() {
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.create_reservation_group).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.image_animation).setAnimation(R.raw.success)
        requireView().findViewById<LottieAnimationView>(R.id.image_animation).playAnimation()
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.create_reservation)
        requireView().findViewById<TextView>(R.id.description).text = getString(R.string.user_validation_description)

        requireView().findViewById<MaterialButton>(R.id.button_confirm).setOnClickListener {
            listener.reservationCreated()
        }
    }

    /**
     * Differs from setReservationCreated only in its title. Confirming also calls
     * reservationCreated, so the host receives one callback for both flows.
     */
    fun setReservationValidated() {
        requireView().findViewById<androidx.constraintlayout.widget.Group>(R.id.create_reservation_group).visibility = View.VISIBLE
        requireView().findViewById<LottieAnimationView>(R.id.image_animation).setAnimation(R.raw.success)
        requireView().findViewById<LottieAnimationView>(R.id.image_animation).playAnimation()
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.validate_reservation)
        requireView().findViewById<TextView>(R.id.description).text = getString(R.string.user_validation_description)

        requireView().findViewById<MaterialButton>(R.id.button_confirm).setOnClickListener {
            listener.reservationCreated()
        }
    }

    fun subscribeCreateReservationSuccess() {
        // A null reservation id is logged as an empty string before the success screen appears.
        viewModel.reservation.observe(viewLifecycleOwner) {
            trackCreateReservation(it.orEmpty())
            setReservationCreated()
        }
    }

    fun subscribeLoading() {
        viewModel.isLoading().observe(viewLifecycleOwner) {
            // The loading animation's visibility follows each emitted flag directly.
            requireView().findViewById<LottieAnimationView>(R.id.loading_animation).isVisible = it
        }
    }

    fun subscribeCreateReservationError() {
        // Maps each error type to a title and description pair. Every branch except
        // NoSeatsAvailableException also logs an analytics event, using the exception message or,
        // when that is null, a localized fallback text.
        viewModel.error.observe(viewLifecycleOwner) {
            when (it) {
                is NoSeatsAvailableException -> showError(
                    getString(R.string.error_title_server_error),
                    getString(R.string.error_description_servererror)
                )

                is ServerException -> {
                    trackCreateReservationError(
                        it.message ?: getString(R.string.error_description_servererror)
                    )
                    showError(
                        getString(R.string.error_title_server_error),
                        getString(R.string.error_description_servererror)
                    )
                }

                is NetwotkException -> {
                    trackCreateReservationError(
                        it.message ?: getString(R.string.error_description_network)
                    )
                    showError(
                        getString(R.string.error_title_network_error),
                        getString(R.string.error_description_network)
                    )
                }

                is TimeoutException -> {
                    trackCreateReservationError(
                        it.message ?: getString(R.string.error_description_timeout)
                    )
                    showError(
                        getString(R.string.error_title_timeout_error),
                        getString(R.string.error_description_timeout)
                    )
                }

                else -> {
                    // For an unmatched error type with a null message, the logged text is the
                    // unknown-error title, while the screen shows both the unknown title and its
                    // description.
                    trackCreateReservationError(
                        it.message ?: getString(R.string.error_title_error_unknown)
                    )
                    showError(
                        getString(R.string.error_title_error_unknown),
                        getString(R.string.error_description_unknown)
                    )
                }
            }
        }

    }

    /**
     * The error panel stays visible until hideError runs, which only happens from retry.
     */
    fun showError(errorTitle: String, errorDescription: String) {
        requireView().findViewById<View>(R.id.view_error).isVisible = true
        requireView().findViewById<LottieAnimationView>(R.id.error_animation).playAnimation()
        requireView().findViewById<TextView>(R.id.error_title).text = errorTitle
        requireView().findViewById<TextView>(R.id.error_description).text = errorDescription
    }

    fun hideError() {
        requireView().findViewById<View>(R.id.view_error).isVisible = false
    }

    fun subscribeValidateUserB2bSuccess() {
        viewModel.validateUserSuccess.observe(viewLifecycleOwner) {
            setReservationValidated()
        }
    }

    fun setListener(listener: CreateReservationListener) {
        this.listener = listener
    }

    /**
     * Builds the payload from the current arguments and the driver name.
     * trackCreateReservationError sends the same keys, with error_description in place of
     * reservation.
     */
    fun trackCreateReservation(reservationId: String) {
        val params = HashMap<String, Any>().apply {
            this["driver"] = getUserName()
            this["isB2b"] = isB2bTrip
            this["trip"] = tripId
            this["code"] = code
            this["version"] = "8.1.6"
            this["reservation"] = reservationId
        }

        trackEvent(
            "drivers_create_reservation",
            params
        )
    }

    fun trackCreateReservationError(
        error: String
    ) {
        val params = HashMap<String, Any>().apply {
            this["driver"] = getUserName()
            this["isB2b"] = isB2bTrip
            this["trip"] = tripId
            this["code"] = code
            this["error_description"] = error
            this["version"] = "8.1.6"
        }
        trackEvent(
            "drivers_create_reservation_error",
            params
        )
    }

    interface CreateReservationListener {
        fun reservationCreated()
    }

    companion object {
        /**
         * These keys must match the ones the argument getters read; pickupId is stored under
         * station_id.
         */
        fun newInstance(
            code: String,
            tripId: Int,
            pickupId: Int,
            clientId: Int,
            companyId: Int,
            isB2bTrip: Boolean
        ): CreateReservationFragment {
            return CreateReservationFragment().apply {
                arguments = Bundle().apply {
                    putInt("client_id", clientId)
                    putString("code", code)
                    putInt("station_id", pickupId)
                    putInt("trip_id", tripId)
                    putInt("company_id", companyId)
                    putBoolean(ARG_TYPE_TRIP, isB2bTrip)
                }
            }
        }

        /**
         * Stores the reservation id under code and writes only trip_id. The other ids therefore
         * read as 0 and isB2bTrip as false, which sends checkUser down the validation path that
         * parses this id as an integer.
         */
        fun newInstance(reservationId: String, tripId: Int): CreateReservationFragment {
            return CreateReservationFragment().apply {
                arguments = Bundle().apply {
                    putString("code", reservationId)
                    putInt("trip_id", tripId)
                }
            }
        }
    }
}

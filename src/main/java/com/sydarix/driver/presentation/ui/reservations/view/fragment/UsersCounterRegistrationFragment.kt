/*
 * Lets the user pick a people count with plus and minus buttons and submit it for the trip and
 * station held in the fragment arguments. Register calls
 * UsersCounterViewModel.registerUsersCounter. The sheet observes the view model's loading, error
 * and registered LiveData. On an error or a success it posts a fragment result under
 * "UsersCounterResult" with a success flag and the current count, then dismisses itself. The count
 * lives only in the users field, and the register button stays enabled only while users is above
 * zero.
 */
package com.sydarix.driver.presentation.ui.reservations.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.sydarix.driver.R
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.presentation.ui.reservations.videmodel.UsersCounterViewModel

class UsersCounterRegistrationFragment : BottomSheetDialogFragment() {
    /**
     * View model scoped to this fragment and created by DriverViewModelFactory.
     */
    val viewmodel: UsersCounterViewModel by viewModels { DriverViewModelFactory() }
    /**
     * These getters read the arguments again on every access; a missing key or null arguments
     * gives "" or 0.
     */
    val stationName: String get() = arguments?.getString(ARG_STATION_NAME, "") ?: ""
    val stationId: Int get() = arguments?.getInt(ARG_STATION_ID, 0) ?: 0
    val tripId: Int get() = arguments?.getInt(ARG_TRIP_ID, 0) ?: 0
    /**
     * Current count. It is not written to any Bundle here, so a recreated fragment starts again at
     * 0.
     */
    var users: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_users_counter_registration, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the user can click: it shows the count, hides the loading overlay and
        // disables register.
        initUserCounter()
        addIncrementUserListener()
        addRDecrementUserListener()
        subscribeLoading()
        subscribeErrorRegistering()
        subscribeCounterRegistered()
    }

    private fun subscribeLoading() {
        // Bound to viewLifecycleOwner so observation stops when the sheet's view is destroyed.
        viewmodel.loading.observe(viewLifecycleOwner) {
            // The visibility only changes when contentIfNotHandled yields a non-null value.
            it.contentIfNotHandled?.let {
                requireView().findViewById<ConstraintLayout>(R.id.loading_view).visibility =
                    if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun subscribeErrorRegistering() = with(viewmodel.errorRegistering) {
        observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let {
                // Reports failure along with the count that was being sent; the keys are the same
                // strings as ARG_SUCCESS and ARG_COUNTER_REGISTERED.
                setFragmentResult(
                    "UsersCounterResult",
                    bundleOf("success" to false, "counter" to users)
                )
                dismiss()
            }
        }
    }

    private fun subscribeCounterRegistered() = with(viewmodel.usersCounterRegistered) {
        observe(viewLifecycleOwner) {
            // Any non-null value counts as success; its content is never read.
            it?.let {
                setFragmentResult(
                    "UsersCounterResult",
                    bundleOf("success" to true, "counter" to users)
                )
                dismiss()
            }
        }
    }

    private fun initUserCounter() {
        requireView().findViewById<TextView>(R.id.title).text = stationName
        requireView().findViewById<TextView>(R.id.user_counter).text = users.toString()
        requireView().findViewById<ConstraintLayout>(R.id.loading_view).visibility = View.GONE
        requireView().findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        // Disabled at first because users starts at 0.
        requireView().findViewById<MaterialButton>(R.id.btn_register).isEnabled = false
        requireView().findViewById<MaterialButton>(R.id.btn_register).setOnClickListener {
            // Sends the value users holds at click time, together with the trip and station ids
            // read from the arguments.
            viewmodel.registerUsersCounter(tripId, stationId, users)
        }
    }

    private fun addIncrementUserListener() {
        requireView().findViewById<ImageButton>(R.id.button_add_user).setOnClickListener {
            users++
            requireView().findViewById<TextView>(R.id.user_counter).text = users.toString()
            // The first increment from 0 enables register.
            if (!requireView().findViewById<MaterialButton>(R.id.btn_register).isEnabled)
                requireView().findViewById<MaterialButton>(R.id.btn_register).isEnabled = true
        }
    }

    private fun addRDecrementUserListener() {
        requireView().findViewById<ImageButton>(R.id.button_remove_user).setOnClickListener {
            // This guard keeps users from going negative, so a click at 0 does nothing.
            if (users > 0) {
                users--
                requireView().findViewById<TextView>(R.id.user_counter).text = users.toString()
                // Dropping back to 0 disables register again; for example 1 goes to 0 and the
                // button turns off.
                if (users == 0) requireView().findViewById<MaterialButton>(R.id.btn_register).isEnabled =
                    false
            }
        }
    }

    companion object {
        private const val ARG_STATION_NAME: String = "station_name"
        private const val ARG_TRIP_ID: String = "trip_id"
        private const val ARG_STATION_ID: String = "station_id"

        /**
         * Stores the three values read by the stationName, tripId and stationId getters.
         */
        fun newInstance(stationName: String, tripId: Int, stationId: Int) =
            UsersCounterRegistrationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STATION_NAME, stationName)
                    putInt(ARG_TRIP_ID, tripId)
                    putInt(ARG_STATION_ID, stationId)
                }
            }
    }
}

/*
 * Runs a bottom-sheet flow of child fragments that looks up a user by code and then creates a
 * reservation, reporting acceptance or denial to the host activity through ValidateUserListener.
 * newInstance packs the code, ids, B2B flag and van into arguments. The private getters read them
 * back, with "", 0 or false as fallbacks. onViewCreated shows a UserProfileFragment first, and
 * onAttachFragment makes this dialog each child's listener. The callbacks then swap in
 * CreateReservationFragment or UserValidationErrorFragment through replaceFragment, or dismiss the
 * sheet. Cancelling the sheet is reported as a denial.
 */
package com.sydarix.driver.presentation.ui.reservations.view.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydarix.driver.R
import com.sydarix.driver.domain.DriverViewModelFactory
import com.sydarix.driver.presentation.ui.reservations.model.UserItem
import com.sydarix.driver.presentation.ui.reservations.videmodel.ValidateUserViewModel
import com.sydarix.driver.presentation.ui.reservations.view.fragment.CreateReservationFragment
import com.sydarix.driver.presentation.ui.reservations.view.fragment.UserProfileFragment
import com.sydarix.driver.presentation.ui.reservations.view.fragment.UserValidationErrorFragment

const val ARG_CLIENT_ID = "client_id"
const val ARG_CODE = "code"
const val ARG_COMPANY_ID = "company_id"
const val ARG_ROUTE_ID = "route_id"
const val ARG_STATION_ID = "station_id"
const val ARG_TRIP_ID = "trip_id"

class ValidateUserDialog : BottomSheetDialogFragment(),
    UserProfileFragment.UserB2bActionListener,
    CreateReservationFragment.CreateReservationListener,
    UserValidationErrorFragment.UserValidationErrorListener{


    /**
     * Set from the hosting activity in onAttach; acceptUser and denyUser are called on it from the
     * child callbacks and onCancel.
     */
    lateinit var listener: ValidateUserListener

    /**
     * Created lazily on first access, scoped to this dialog and built by DriverViewModelFactory.
     */
    val viewModel: ValidateUserViewModel by viewModels {
        DriverViewModelFactory()
    }

    /**
     * A missing argument yields "" here and 0 for the ids below.
     */
    private val code: String
        get() = arguments?.getString(ARG_CODE) ?: ""
    private val tripId
        get() = arguments?.getInt(ARG_TRIP_ID) ?: 0
    private val routeId
        get() = arguments?.getInt(ARG_ROUTE_ID) ?: 0
    private val stationId
        get() = arguments?.getInt(ARG_STATION_ID) ?: 0
    /**
     * Read from the same "type" key that newInstance writes isTripB2b to.
     */
    private val tripB2b
        get() = arguments?.getBoolean("type") ?: false

    private val van
        get() = arguments?.getString("van", "") ?: ""

    interface ValidateUserListener {
        fun acceptUser()
        fun denyUser()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as ValidateUserListener
        } catch (e: ClassCastException) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_confirm_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For B2B trips the user is always looked up by the raw code string.
        if (tripB2b) {
            replaceFragment(
                fragment = UserProfileFragment.newInstance(
                    code,
                    routeId,
                    tripB2b
                )
            )
        } else {
            // Non-B2B: a code that parses as an Int uses the numeric overload with trip id and
            // van. For example, "1234" goes this way, while "ab12" throws NumberFormatException
            // and falls back to the string lookup with tripB2b false.
            try {
                replaceFragment(UserProfileFragment.newInstance(tripId,code.toInt(),routeId, van))
            } catch (error: NumberFormatException) {
                replaceFragment(
                    fragment = UserProfileFragment.newInstance(
                        code,
                        routeId,
                        tripB2b
                    )
                )
            }
        }
    }

    /**
     * Back or a tap outside counts as a denial; dismiss() calls made elsewhere do not reach
     * onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener.denyUser()
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Each child is pointed back at this dialog when it attaches, including children the
        // fragment manager restores, so their callbacks arrive here.
        when (childFragment) {
            is UserProfileFragment -> childFragment.setUserB2bListener(this)
            is CreateReservationFragment -> childFragment.setListener(this)
            is UserValidationErrorFragment -> childFragment.setListener(this)
        }
    }

    private fun replaceFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
            // Swaps whatever step is in host_fragment with a slide animation; no back stack entry
            // is added, so back does not return to the previous step.
            replace(R.id.host_fragment, fragment)
            commit()
        }
    }

    companion object {

        /**
         * stationId is only read when a B2B reservation is created in acceptUserB2b.
         */
        fun newInstance(
            code: String,
            routeId: Int,
            tripId: Int,
            stationId: Int,
            isTripB2b: Boolean,
            van: String
        ) = ValidateUserDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_CODE, code)
                putInt(ARG_ROUTE_ID, routeId)
                putInt(ARG_TRIP_ID, tripId)
                putInt(ARG_STATION_ID, stationId)
                putBoolean("type", isTripB2b)
                putString("van", van)
            }
        }
    }

    /**
     * A denial both notifies the host and closes the sheet, because dismiss() does not go through
     * onCancel.
     */
    override fun denyUserB2b() {
        listener.denyUser()
        dismiss()
    }

    override fun acceptUserB2b(user: UserItem) {
        // The host is told of acceptance before the reservation step. B2B users also pass station,
        // user id and company id (0 when null) with the B2B flag; others pass only code and trip
        // id.
        listener.acceptUser()
        if(user.user_type == "B2B") {
            replaceFragment(CreateReservationFragment.newInstance(user.code,tripId,stationId,user.id,user.companyId ?: 0, true))
        } else {
            replaceFragment(CreateReservationFragment.newInstance(user.code,tripId))
        }
    }

    /**
     * The error step replaces the current one, and the sheet stays open until userErrorAccept
     * closes it.
     */
    override fun error(description: String, error: String) {
        replaceFragment(UserValidationErrorFragment.newInstance(error, description))
    }


    /**
     * The flow ends with dismiss(), which does not trigger onCancel, so denyUser is not called.
     */
    override fun reservationCreated() {
        dismiss()
    }

    override fun userErrorAccept() {
        dismiss()
    }
}

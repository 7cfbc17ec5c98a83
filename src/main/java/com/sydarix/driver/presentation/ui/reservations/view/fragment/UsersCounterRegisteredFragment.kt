/*
 * Shows the outcome of a users-count registration as a bottom sheet. newInstance packs a success
 * flag and a count into the fragment arguments, and onCreate copies them into fields.
 * onViewCreated then picks either the success or the warning animation and texts, and the accept
 * button dismisses the sheet. The count appears only in the success description.
 */
package com.sydarix.driver.presentation.ui.reservations.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.sydarix.driver.R

/**
 * Argument key for the success flag; the registration fragment also uses this same "success"
 * string as a key in its result bundle.
 */
const val ARG_SUCCESS: String = "success"
/**
 * Argument key for the registered count; it holds the same "counter" string used in the
 * registration fragment's result bundle.
 */
const val ARG_COUNTER_REGISTERED: String = "counter"

class UsersCounterRegisteredFragment : BottomSheetDialogFragment() {
    /**
     * Defaults used when arguments are absent: false selects the failure message and 0 is the
     * count.
     */
    private var success: Boolean = false
    private var counter: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With null arguments both fields keep their defaults, so the failure screen is shown.
        arguments?.let {
            success = it.getBoolean(ARG_SUCCESS)
            counter = it.getInt(ARG_COUNTER_REGISTERED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_users_counter_registered, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view exists, because both setup methods reach views through
        // requireView().
        if (success) {
            setupSuccessMessage()
        } else {
            setupFailedMessage()
        }
        requireView().findViewById<MaterialButton>(R.id.button_accept).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Loads and plays the success animation, then passes counter as the format argument of the
     * success description string.
     */
    private fun setupSuccessMessage() {
        requireView().findViewById<LottieAnimationView>(R.id.image_animation)
            .setAnimation(R.raw.success)
        requireView().findViewById<LottieAnimationView>(R.id.image_animation).playAnimation()
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.users_counter_registered_success_title)
        requireView().findViewById<TextView>(R.id.description).text = getString(R.string.users_counter_registered_success_description, counter)
    }

    /**
     * The failed description takes no format argument, so counter has no effect on this screen.
     */
    private fun setupFailedMessage() {
        requireView().findViewById<LottieAnimationView>(R.id.image_animation)
            .setAnimation(R.raw.warning)
        requireView().findViewById<LottieAnimationView>(R.id.image_animation).playAnimation()
        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.users_counter_registered_failed_title)
        requireView().findViewById<TextView>(R.id.description).text = getString(R.string.users_counter_registered_failed_description)
    }

    companion object {
        /**
         * Lets Java callers call newInstance directly on the class.
         */
        @JvmStatic
        fun newInstance(success: Boolean, counter: Int) =
            UsersCounterRegisteredFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_SUCCESS, success)
                    putInt(ARG_COUNTER_REGISTERED, counter)
                }
            }
    }
}

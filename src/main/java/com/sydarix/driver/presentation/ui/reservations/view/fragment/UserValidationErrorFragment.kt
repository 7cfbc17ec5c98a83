/*
 * Shows a user validation error whose kind and description come from the fragment arguments, and
 * lets the host react when the user accepts it. newInstance writes both arguments, onViewCreated
 * maps the kind to a localized title, and the accept button calls the listener supplied through
 * setListener.
 */
package com.sydarix.driver.presentation.ui.reservations.view.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.sydarix.driver.R

const val USER_UNKNOWN = "1001"

const val ARG_USER_VALIDATION_ERROR = "validation_error"

const val ARG_ERROR_DESCRIPTION = "error_description"

const val USER_INVALID = "invalid"

class UserValidationErrorFragment : Fragment(R.layout.fragment_user_validation_error) {

    /**
     * Set only through setListener, which must run before the accept button is tapped or the
     * lateinit read throws.
     */
    private lateinit var listener: UserValidationErrorListener

    /**
     * Each read goes back to the arguments bundle; a missing key reads as an empty string.
     */
    private val error: String get() = arguments?.getString(ARG_USER_VALIDATION_ERROR).orEmpty()
    private val errorDescription: String get() = arguments?.getString(ARG_ERROR_DESCRIPTION).orEmpty()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUserError()
    }

    private fun setupUserError() {
        // Only USER_INVALID and USER_UNKNOWN fill the screen. Any other value leaves the layout's
        // default texts and attaches no accept handler.
        if (error == USER_INVALID) {
            setUserError(errorDescription, getString(R.string.user_invalid))
        } else if (error == USER_UNKNOWN) {
            setUserError(errorDescription, getString(R.string.user_unknown))
        }
    }

    /**
     * Takes the description first and the title second, matching both call sites above. It wires
     * the button, starts the animation, then sets both texts.
     */
    private fun setUserError(errorDescription: String, errorTitle: String) {
        requireView().findViewById<MaterialButton>(R.id.button_accept).setOnClickListener {
            listener.userErrorAccept()
        }
        requireView().findViewById<LottieAnimationView>(R.id.image_animation).playAnimation()
        requireView().findViewById<TextView>(R.id.description).text = errorDescription
        requireView().findViewById<TextView>(R.id.title).text = errorTitle
    }

    fun setListener(listener: UserValidationErrorListener) {
        this.listener = listener
    }

    interface UserValidationErrorListener {
        fun userErrorAccept()
    }

    companion object {
        fun newInstance(error: String, description: String): UserValidationErrorFragment {
            return UserValidationErrorFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USER_VALIDATION_ERROR, error)
                    putString(ARG_ERROR_DESCRIPTION, description)
                }
            }
        }
    }

}

/*
 * Collects a reservation code in a bottom sheet and hands it, lowercased, to the hosting context
 * through AddCodeListener, which the host must implement. newInstance stores a B2B flag in
 * arguments under "type", and isB2b reads it back. When the flag is set, the validate button stays
 * disabled and a hint stays visible until the input reaches 8 characters. The sheet opens fully
 * expanded, and dismissing it hides the keyboard raised by the focused input.
 */
package com.sydarix.driver.presentation.ui.reservations.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.sydarix.driver.R
import java.util.Locale

class AddReservationCodeDialog : BottomSheetDialogFragment() {

    lateinit var addCodeListener: AddCodeListener
    /**
     * Defaults to false when the fragment has no arguments, so the length gate below is then
     * skipped.
     */
    val isB2b
        get() = arguments?.getBoolean("type") ?: false

    interface AddCodeListener {
        fun validateCode(code: String)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is the context passed to onAttach (the host activity), so a host without
        // the interface fails as soon as it attaches rather than at the first click.
        if (context is AddCodeListener) {
            addCodeListener = context
        } else {
            throw RuntimeException("$context must implement AddImageListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also{ dialog ->
            (dialog as? BottomSheetDialog)?.let {
                // Skipping the collapsed state and starting expanded shows the whole sheet at
                // once, and a downward drag hides it instead of stopping at a peek height.
                it.behavior.skipCollapsed = true
                it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Uses the view's window token; if the view is already null, a null token is passed.
        closeKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottomsheet_add_reservation_code, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isB2b.run {
            // B2B mode only: the button starts disabled and the description is visible, and the
            // watcher keeps both in step with the input length.
            if(this) {
                requireView().findViewById<MaterialButton>(R.id.btn_validate_code).isEnabled = false
                requireView().findViewById<TextView>(R.id.title).text = getString(R.string.write_code_b2b)
                requireView().findViewById<TextView>(R.id.description).visibility = View.VISIBLE
                requireView().findViewById<EditText>(R.id.input_add_code).addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {

                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {

                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Example: with 7 characters the button is disabled and the
                            // description is shown; at 8 or more the button is enabled and the
                            // description is GONE.
                            requireView().findViewById<MaterialButton>(R.id.btn_validate_code).isEnabled = (s?.length ?: 0) >= 8
                            requireView().findViewById<TextView>(R.id.description).visibility = if((s?.length ?: 0) >= 8) View.GONE else View.VISIBLE
                        }

                    }
                )
            }
        }

        requireView().findViewById<EditText>(R.id.input_add_code).requestFocus()
        requireView().findViewById<MaterialButton>(R.id.btn_validate_code).setOnClickListener {
            // The device locale lowercases the code, so "AB12CD34" arrives as "ab12cd34". In
            // non-B2B mode any length, even empty, is passed. The sheet closes right after the
            // callback.
            addCodeListener.validateCode(requireView().findViewById<EditText>(R.id.input_add_code).text.toString().lowercase(Locale.getDefault()))
            dismiss()
        }

        requireView().findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
    }
    fun closeKeyboard(){
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun getTheme(): Int {
        return R.style.bottomSheetDialog
    }

    companion object{
        fun newInstance(isB2b: Boolean): AddReservationCodeDialog{
            // The flag goes into arguments so it is restored when the fragment is re-created.
            return AddReservationCodeDialog().apply {
                this.arguments= Bundle().apply {
                    this.putBoolean("type", isB2b)
                }
            }
        }
    }
}

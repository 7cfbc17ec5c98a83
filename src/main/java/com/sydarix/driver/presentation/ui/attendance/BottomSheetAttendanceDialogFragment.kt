/*
 * newInstance stores the type and the day in the arguments. onViewCreated reads them to set the
 * sheet up as a two-button question or as a one-button notice. Confirming a question sends the
 * answer through the view model, and its sent event closes the sheet and tells the activity which
 * answer was stored. Cancelling a question hands over to the opposite question through the
 * listener, so types 0 and 1 lead to each other.
 */
package com.sydarix.driver.presentation.ui.attendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.sydarix.driver.R
import com.sydarix.driver.databinding.DialogBottomSheetAttendanceBinding
import com.sydarix.driver.presentation.base.DriverAttendanceViewModel
import com.sydarix.driver.utils.EventObserver

/**
 * The attendance sheet. Type 0 asks whether the driver attends on the given day, 1 asks to confirm
 * not attending, 2 and 3 tell the registered answer. The activity hears each step through
 * OnAttendanceConfirmListener.
 */
open class BottomSheetAttendanceDialogFragment : DriverAttendanceViewModel<AttendanceDialogFragmentViewModel>() {

    interface OnAttendanceConfirmListener {
        fun onConfirmAttendance()
        fun onConfirmNoAttendance()
        fun onAttendanceConfirmed()
        fun onNotAttendanceConfirmed()
        fun onCompleteAttendance()
    }

    protected lateinit var binding: DialogBottomSheetAttendanceBinding
    /**
     * Looked up on every use. It is null when the host activity does not implement the interface
     * or the fragment is detached, and then the callback is skipped.
     */
    private val listener get() = activity as? OnAttendanceConfirmListener

    override fun getModelClass() = AttendanceDialogFragmentViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogBottomSheetAttendanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (requireArguments().getInt(ARG_TYPE)) {
            // A missing day leaves the question with an empty day.
            TYPE_CONFIRM -> ask(getString(R.string.attendance_question, arguments?.getString(ARG_DAY) ?: ""),
                onConfirm = { viewModel.sendAttendance(true) },
                onCancel = { listener?.onConfirmNoAttendance() })
            TYPE_CONFIRM_NO_ATTENDANCE -> ask(getString(R.string.attendance_no_question),
                onConfirm = { viewModel.sendAttendance(false) },
                onCancel = { listener?.onConfirmAttendance() })
            // Type 3 and any value outside 0 to 2 fall to the else branch, which shows the
            // not-confirmed notice.
            TYPE_ATTENDANCE_CONFIRMED -> tell(getString(R.string.attendance_confirmed))
            else -> tell(getString(R.string.attendance_not_confirmed))
        }
    }

    private fun ask(question: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        binding.title.text = question
        binding.buttonConfirm.setOnClickListener { onConfirm() }
        binding.buttonCancel.setOnClickListener {
            dismiss()
            onCancel()
        }
    }

    private fun tell(message: String) {
        binding.title.text = message
        // Notices show only the confirm button, which closes the sheet and reports completion.
        binding.buttonCancel.visibility = View.GONE
        binding.buttonConfirm.setOnClickListener {
            dismiss()
            listener?.onCompleteAttendance()
        }
    }

    override fun attachObservers() {
        // The Boolean carries the answer that was sent: true reaches onAttendanceConfirmed and
        // false reaches onNotAttendanceConfirmed.
        viewModel.sentAttendanceEvent.observe(viewLifecycleOwner, EventObserver { attending ->
            dismiss()
            if (attending) listener?.onAttendanceConfirmed() else listener?.onNotAttendanceConfirmed()
        })
        viewModel.showLoader.observe(viewLifecycleOwner, EventObserver { showLoader(it) })
        viewModel.showError.observe(viewLifecycleOwner, EventObserver { showError(it) })
        // Carries a string resource id. The message is shown and the sheet closes, and no listener
        // callback fires.
        viewModel.showAttendaceAlreadyRegister.observe(viewLifecycleOwner, EventObserver {
            showMessage(getString(it))
            dismiss()
        })
    }

    companion object {
        const val ARG_TYPE = "type"
        const val ARG_DAY = "day"
        const val TYPE_CONFIRM = 0
        const val TYPE_CONFIRM_NO_ATTENDANCE = 1
        const val TYPE_ATTENDANCE_CONFIRMED = 2

        /**
         * The day matters only for TYPE_CONFIRM.
         */
        fun newInstance(type: Int, day: String? = null) = BottomSheetAttendanceDialogFragment().apply {
            arguments = bundleOf(ARG_TYPE to type, ARG_DAY to day)
        }
    }
}

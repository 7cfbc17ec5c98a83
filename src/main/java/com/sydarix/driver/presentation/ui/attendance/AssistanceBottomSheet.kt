package com.sydarix.driver.presentation.ui.attendance

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.sydarix.driver.BuildConfig
import com.sydarix.android.data.retrofit.buildClient
import com.sydarix.driver.R
import com.sydarix.driver.data.api.ms_attendance.MSAttendanceApiService
import com.sydarix.driver.di.AnalyticsInjector
import com.sydarix.driver.domain.DriverViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

const val TRIP_ID = "trip_id"
/**
 * These strings are argument keys; reading code must use the same spelling.
 */
const val JSON_ID = "json_objec"
const val ASSISTACE_ID = "assistance_id"

/**
 * The assistance prompt that a push opens: the trip's assistance comes from the attendance
 * service, and the driver answers it on the attendance sheet.
 */
class AssistanceBottomSheet : BottomSheetAttendanceDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = getString(R.string.assistance_question, arguments?.get(TRIP_ID).toString())
    }

    companion object {
        private val attendanceApiService: MSAttendanceApiService
            get() = buildClient(DriverViewModelFactory.authorization, BuildConfig.SERVER_URL)
                .create(MSAttendanceApiService::class.java)

        /**
         * Asks the attendance service about the trip; onSuccess gets the assistance as JSON when
         * there is one to confirm, onFailure runs otherwise.
         */
        fun shouldConfirmAssistance(tripId: Int, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
            attendanceApiService.getAttendance(tripId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response.results?.firstOrNull()?.let { onSuccess(it.toString()) } ?: onFailure()
                }, { onFailure() })
        }

        /** The service takes numeric trip ids only: any other id has nothing to confirm. */
        fun shouldConfirmAssistance(tripId: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
            tripId.toIntOrNull()?.let { shouldConfirmAssistance(it, onSuccess, onFailure) } ?: onFailure()
        }

        fun notifyNotificationOpened(assistanceId: String) {
            AnalyticsInjector.provideAnalyticsManager()
                .trackEvent("drivers_attendance_notification_opened", hashMapOf(ASSISTACE_ID to assistanceId))
        }

        fun newInstance(m_trip_id: Any, m_assistance_id: String, assistanceData: String) = AssistanceBottomSheet().apply {
            arguments = bundleOf(
                ARG_TYPE to TYPE_CONFIRM,
                TRIP_ID to m_trip_id,
                ASSISTACE_ID to m_assistance_id,
                JSON_ID to assistanceData
            )
        }
    }
}

/*
 * Runs the driver app's main activity: a bottom navigation bar swaps the home, itinerary and
 * profile fragments into content_view, and two paths lead to an assistance-confirmation sheet. One
 * path is a OneSignal foreground handler that reads assistance_id and trip_id from the push
 * payload. The other is checkAssistance, which reads the same values from the "assistance"
 * SharedPreferences on every resume. Both paths clear those three preference keys and ask
 * AssistanceBottomSheet.shouldConfirmAssistance before showing the sheet. Attendance dialogs come
 * from a ViewModel event and from the BottomSheetAttendanceDialogFragment listener callbacks.
 */
package com.sydarix.driver.presentation.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.lordenor.andzu.utils.Logger
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.onesignal.OneSignal
import com.sydarix.driver.R
import com.sydarix.driver.presentation.base.DriverBaseActivity
import com.sydarix.driver.presentation.ui.attendance.AssistanceBottomSheet
import com.sydarix.driver.presentation.ui.attendance.BottomSheetAttendanceDialogFragment
import com.sydarix.driver.presentation.ui.intinerary.ItineraryScreen
import com.sydarix.driver.presentation.ui.profile.ProfileScreen
import com.sydarix.driver.utils.trackEvent

class MainScreen : DriverBaseActivity<MainViewModel>(),
    BottomSheetAttendanceDialogFragment.OnAttendanceConfirmListener {

    companion object {
        const val REQUEST_CODE_LOCATION = 100
        /**
         * Both attendance dialog helpers show their sheet under this one tag.
         */
        const val TAG_BOTTONSHEET_ATTENDANCE = "bottomsheetAttendance"
        fun provideIntent(context: Context): Intent = Intent(context, MainScreen::class.java)
    }

    /**
     * Created once per activity and reused, so returning to the home tab reattaches the same
     * fragment, while itinerary and profile get a fresh instance on each selection.
     */
    private val homeScreen = HomeScreen.newInstance()


    override fun getLayoutId(): Int = R.layout.activity_main

    override fun attachObservers() {
        subscribeSentConfirmationAttendance()
    }

    override fun getModelClass(): Class<MainViewModel> = MainViewModel::class.java

    /**
     * The pending assistance flow stored in preferences is handled first, then the view model's
     * attendance check runs.
     */
    override fun onResume() {
        super.onResume()
        checkAssistance()
        viewModel.checkAttendance()
    }

    /**
     * Registers the foreground notification handler and the tab listener; the handler captures
     * this activity, so sheets it opens use this activity's fragment manager.
     */
    override fun initView() {
        // manejo de notificaciones en el foreground
        OneSignal.setNotificationWillShowInForegroundHandler { event ->
            trackEvent(this, "drivers_att_noti_received_in_foreground")
            val additionalData = event.notification.additionalData
            Log.i("SydarixNotification", "Foreground Handler: $additionalData")

            // With a null fallback, a payload without assistance_id leaves this null, and neither
            // the preference cleanup nor the confirmation flow runs.
            val assistance_id = additionalData?.optString("assistance_id", null)
            val trip_id = additionalData?.opt("trip_id")

            // borra el flujo en las preferencias
            if (assistance_id != null) {
                val sharedPreferences = applicationContext.getSharedPreferences("assistance", Context.MODE_PRIVATE)
                sharedPreferences.edit().apply {
                    remove("trip_id_int")
                    remove("trip_id_str")
                    remove("assistance_id")
                    apply()
                }
            }

            if (assistance_id != null){
                // permite al SDK progresar con la actualizacion
                event.complete(null)

                Log.i("SydarixNotification", "Main Screen - Foreground Handler - Should Confirm")

                // The JSON type of trip_id picks the branch, for example 42 goes to the Int path
                // and "A7" to the String path; a missing key (null) or any other type falls
                // through to the error log.
                if (trip_id is Int) { // Sydarix
                    trackEvent(this, "drivers_attendance_should_confirm")
                    assistance_id?.let {
                        // The sheet is shown only from onSuccess; if the fragment manager has
                        // already saved state, show() would throw, so the sheet is added with
                        // commitAllowingStateLoss instead.
                        AssistanceBottomSheet.shouldConfirmAssistance(
                            tripId = trip_id,
                            onSuccess = { assistanceJson ->
                                Log.i("SydarixNotification", "Main Screen - Foreground Handler - Notification Opened - Sydarix")

                                AssistanceBottomSheet.notifyNotificationOpened(it)

                                val assistanceSheet = AssistanceBottomSheet.newInstance(m_trip_id = trip_id, m_assistance_id = it, assistanceData = assistanceJson)

                                if (!this.supportFragmentManager.isStateSaved) { assistanceSheet.show(this.supportFragmentManager, "assistance") }
                                else { this.supportFragmentManager.beginTransaction().add(assistanceSheet, "assistance").commitAllowingStateLoss() }
                            },
                            onFailure = {
                            }
                        )
                    }
                } else if (trip_id is String) { // Kolors
                    trackEvent(this, "drivers_attendance_should_confirm")
                    assistance_id?.let {
                        // Same sequence as the Int branch, differing only in passing the String
                        // trip id.
                        AssistanceBottomSheet.shouldConfirmAssistance(
                            tripId = trip_id,
                            onSuccess = { assistanceJson ->
                                Log.i("SydarixNotification", "Main Screen - Foreground Handler - Notification Opened - Kolors")

                                AssistanceBottomSheet.notifyNotificationOpened(it)

                                val assistanceSheet = AssistanceBottomSheet.newInstance(m_trip_id = trip_id, m_assistance_id = it, assistanceData = assistanceJson)

                                if (!this.supportFragmentManager.isStateSaved) { assistanceSheet.show(this.supportFragmentManager, "assistance") }
                                else { this.supportFragmentManager.beginTransaction().add(assistanceSheet, "assistance").commitAllowingStateLoss() }
                            },
                            onFailure = {
                            }
                        )
                    }
                } else {
                    Log.e("SydarixNotification", "Foreground - Invalid trip_id")
                }
            }
        }
        val nav_view: BottomNavigationView = findViewById(R.id.nav_view)
        // Each selection replaces whatever fragment is in content_view with the chosen tab's
        // fragment.
        nav_view.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    trackEvent(this, "drivers_open_home")
                    supportFragmentManager.beginTransaction().replace(R.id.content_view, homeScreen).commit()
                }

                R.id.navigation_itinerary -> {
                    trackEvent(this, "drivers_open_itinerary")
                    supportFragmentManager.beginTransaction().replace(R.id.content_view, ItineraryScreen.newInstance()).commit()
                }

                R.id.navigation_profile -> {
                    trackEvent(this, "drivers_open_profile")
                    supportFragmentManager.beginTransaction().replace(R.id.content_view, ProfileScreen.newInstance()).commit()
                }
            }
            // Returning true for every item, including unmatched ids, lets the bar mark the tapped
            // item as selected.
            true
        }
    }

    /**
     * Consumes at most one stored assistance flow per call. It reads assistance_id plus an Int or
     * String trip id, starts the confirmation check, and then always clears the three keys.
     */
    private fun checkAssistance(){
        val sharedPreferences = applicationContext.getSharedPreferences("assistance", Context.MODE_PRIVATE)
        val assistance_id = sharedPreferences.getString("assistance_id", null)
        // -1 is the "absent" sentinel for the Int key, so a stored trip id of -1 cannot be told
        // apart from no id.
        val trip_id_int = sharedPreferences.getInt("trip_id_int", -1)
        val trip_id_str = sharedPreferences.getString("trip_id_str", null)

        if (assistance_id != null){
            trackEvent(this, "drivers_attendance_should_confirm")
            Logger.inf("3. Main Screen - Should Confirm")
            Logger.inf("Main Screen - assistance_id: $assistance_id")
            Logger.inf("Main Screen - Integer > trip_id: $trip_id_int")
            Logger.inf("Main Screen - String > trip_id: $trip_id_str")

            // When both keys are present, the Int id wins; for example, trip_id_int=42 with
            // trip_id_str="A7" takes this branch and ignores "A7".
            if (trip_id_int != -1) { // Urban
                Logger.inf("4. Main Screen - Sydarix Flow")
                assistance_id?.let {
                    // Inside this let, it and assistance_id hold the same value, so the
                    // notifyNotificationOpened call and the newInstance call receive the same id.
                    AssistanceBottomSheet.shouldConfirmAssistance(
                        tripId = trip_id_int,
                        onSuccess = { assistanceJson ->
                            Logger.inf("5. Main Screen - Notification Opened - Sydarix")

                            AssistanceBottomSheet.notifyNotificationOpened(it)

                            val assistanceSheet = AssistanceBottomSheet.newInstance(m_trip_id = trip_id_int, m_assistance_id = assistance_id, assistanceData = assistanceJson)

                            if (!this.supportFragmentManager.isStateSaved) { assistanceSheet.show(this.supportFragmentManager, "assistance") }
                            else { this.supportFragmentManager.beginTransaction().add(assistanceSheet, "assistance").commitAllowingStateLoss() }
                        },
                        onFailure = {
                        }
                    )
                }
            } else if (trip_id_str != null) { // Kolor
                Logger.inf("4. Main Screen - Kolors Flow")
                assistance_id?.let {
                    AssistanceBottomSheet.shouldConfirmAssistance(
                        tripId = trip_id_str,
                        onSuccess = { assistanceJson ->
                            Logger.inf("5. Main Screen - Notification Opened - Kolors")

                            AssistanceBottomSheet.notifyNotificationOpened(it)

                            val assistanceSheet = AssistanceBottomSheet.newInstance(m_trip_id = trip_id_str, m_assistance_id = assistance_id, assistanceData = assistanceJson)

                            if (!this.supportFragmentManager.isStateSaved) { assistanceSheet.show(this.supportFragmentManager, "assistance") }
                            else { this.supportFragmentManager.beginTransaction().add(assistanceSheet, "assistance").commitAllowingStateLoss() }
                        },
                        onFailure = {
                        }
                    )
                }
            } else {
                // Reached when assistance_id exists but neither trip id key was stored; the keys
                // are still cleared below.
                Logger.err("Main Screen - Invalid trip_id")
            }
        }

        // borra el flujo
        sharedPreferences.edit().apply {
            // This cleanup runs even when assistance_id is null or the confirmation request is
            // still pending. The callbacks use the local copies read above, so clearing here does
            // not affect them.
            remove("trip_id_int")
            remove("trip_id_str")
            remove("assistance_id")
            apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bottomNav = findViewById<BottomNavigationView>(R.id.nav_view)
        // Setting selectedItemId dispatches to the item-selected listener when one is registered,
        // which is how the home fragment gets placed at startup.
        bottomNav.selectedItemId = R.id.navigation_home
        viewModel.getTraccarURL(applicationContext)

        /*
        * Obtenemos el token de OneSignal
        * */
        try {
            // The token is sent only when the device reports a subscription. Any exception thrown
            // here, including one from the non-null assertion on the driver id, is caught and only
            // logged.
            OneSignal.getDeviceState()?.let { state ->
                if (state.isSubscribed) {
                    viewModel.updateTokenOneSignal(
                        viewModel.getDriver()?.id!!,
                        state.userId
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("OneSignal Token", e.toString())
        }
    }

    override fun onCompleteAttendance() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK for REQUEST_CHECK_SETTINGS, including a cancel, is
        // reported as false.
        if (requestCode == HomeScreen.REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.sendLocationSettingsResult(true)
            } else {
                viewModel.sendLocationSettingsResult(false)
            }
        }
    }

    fun subscribeSentConfirmationAttendance() {
        viewModel.requiredConfirmAttendanceEvent.observe(this) {
            // contentIfNotHandled gates the dialog, so the dialog is shown only when it returns
            // non-null content.
            val shouldShowSnackBar = it.contentIfNotHandled
            if (shouldShowSnackBar != null) {
                showConfirmAtttendanceDialog(viewModel.dayAttendance)
            }
        }
    }

    /**
     * typeDialog is passed straight to newInstance; the callbacks below use 1, 2 and 3, and the
     * confirm dialog uses 0 together with a day.
     */
    fun showBottomSheetDialog(typeDialog: Int) {
        val sheetAttendance = BottomSheetAttendanceDialogFragment.newInstance(typeDialog);
        sheetAttendance.show(supportFragmentManager, TAG_BOTTONSHEET_ATTENDANCE)
    }

    fun showConfirmAtttendanceDialog(day: String) {
        val sheetAttendance =
            BottomSheetAttendanceDialogFragment.newInstance(0, day);
        sheetAttendance.show(supportFragmentManager, TAG_BOTTONSHEET_ATTENDANCE)
    }

    /**
     * Each listener callback opens the next sheet: confirming reopens the day dialog, the
     * no-attendance choice opens type 1, and the two confirmation results open types 2 and 3.
     */
    override fun onConfirmAttendance() {
        showConfirmAtttendanceDialog(viewModel.dayAttendance)
    }

    override fun onConfirmNoAttendance() {
        showBottomSheetDialog(1)
    }

    override fun onAttendanceConfirmed() {
        showBottomSheetDialog(2)
    }

    override fun onNotAttendanceConfirmed() {
        showBottomSheetDialog(3)
    }
}

/*
 * Shows the driver's profile (name, photo, ranking, completed trips and seniority), along with a
 * navigation-app choice, menu links and logout. onResume asks ProfileViewModel for all four data
 * sets, and the observers set in attachObservers push each LiveData update into its setter. The
 * spinner choice is stored through NavigationDataSource as a position index, so the order of the
 * items array decides what each stored number means.
 */
package com.sydarix.driver.presentation.ui.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import androidx.lifecycle.Observer

import com.sydarix.core.utils.stringToDateFormat
import com.sydarix.core.utils.test.TestDialog
import com.sydarix.driver.BuildConfig
import com.sydarix.driver.R
import com.sydarix.driver.data.repository.local.NavigationDataSource
import com.sydarix.driver.domain.entity.driver.CompletedTrips
import com.sydarix.driver.domain.entity.driver.DriverProfile
import com.sydarix.driver.domain.entity.driver.Ranking
import com.sydarix.driver.domain.entity.driver.Seniority
import com.sydarix.driver.domain.zendesk.ZendeskManager
import com.sydarix.driver.presentation.base.DriverFragmentBase
import com.sydarix.driver.presentation.ui.customviews.RecyclerMenu
import com.sydarix.driver.presentation.ui.incidence.IncidenceHistoryScreen
import com.sydarix.driver.presentation.ui.login.LoginScreen
import com.sydarix.driver.presentation.ui.profile.adapter.AppNavigationAdapter
import com.sydarix.driver.utils.trackEvent

import kotlinx.android.synthetic.main.layout_screen_profile.*

import java.util.Date
import kotlin.math.floor

class ProfileScreen : DriverFragmentBase<ProfileViewModel>() {

    /**
     * Counts photo taps toward the test dialog and is reset only when the dialog opens.
     */
    private var click = 0

    companion object {
        fun newInstance() = ProfileScreen()
        const val TERMS_AND_CONDITIONS: String = "https://company.example/terminos-condiciones"
        const val PRIVACY_POLICIES: String = "https://company.example/aviso-privacidad"
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_screen_profile
    }

    override fun getModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun attachObservers() {
        viewModel.profileDriver.observe(viewLifecycleOwner, Observer { t -> setProfile(t) })
        viewModel.ranking.observe(viewLifecycleOwner, Observer { t -> setRanking(t) })
        viewModel.seniority.observe(viewLifecycleOwner, Observer { t -> setSeniority(t) })
        viewModel.trips.observe(viewLifecycleOwner, Observer { t -> setCompletedTrips(t) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item order matters: stored index 0 selects the Google Maps entry and 1 selects Waze.
        val items: Array<out String> = arrayOf(getString(R.string.app_google_maps), getString(R.string.app_waze))
        val adapter: AppNavigationAdapter = AppNavigationAdapter(context!!, items)
        spinner_navigation_app.adapter = adapter

        val navigationDS = NavigationDataSource()
        // A stored value that is null, or anything other than 0 or 1, leaves the spinner's
        // selection unchanged.
        if(navigationDS.getNavigationApp() != null) {
            when (navigationDS.getNavigationApp()) {
                0 -> spinner_navigation_app.setSelection(0)
                1 -> spinner_navigation_app.setSelection(1)
            }
        }

        spinner_navigation_app.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Stores the position itself, so the saved value is an index into items rather
                // than an app name.
                navigationDS.putNavigationApp(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        setupSectionProfile()

        // The session is closed before LoginScreen starts, and the flags from provideIntent clear
        // the task so Back cannot return to this profile.
        btn_close_session.setOnClickListener{ closeUserSession()
            trackEvent("drivers_logout")
            startActivity(LoginScreen.provideIntent(context!!)) }

        // Tapping the photo repeatedly opens the test dialog on debug builds
        pa_photo.setOnClickListener{ if(click==3 && BuildConfig.BUILD_TYPE=="debug") {
            TestDialog.newInstance().show(childFragmentManager, "")
            click = 0
            } else {
                click++
            }
        }
    }

    fun setupSectionProfile() {
        driver_profile_sections.listener = object : RecyclerMenu.OnItemSelectionListener{
            override fun onItemSelected(menuItem: MenuItem) {
                // Ids not listed here are ignored.
                when(menuItem.itemId) {
                    R.id.section_terms_and_conditions -> { openNewTabWindow(TERMS_AND_CONDITIONS,requireContext()) }
                    R.id.section_privacity -> { openNewTabWindow(PRIVACY_POLICIES,requireContext()) }
                    R.id.section_incidence -> { startActivity(IncidenceHistoryScreen.provideIntent(context!!)) }
                    R.id.section_help_center -> ZendeskManager.launchHelpCenter(requireContext())
                }
            }
        }
    }

    private fun loadRanking() {
        viewModel.getRankingDriver()
    }

    private fun setRanking(ranking: Ranking?) {
        // If ranking or its field is null, toString on the nullable result shows the text null.
        txt_score.text = ranking?.ranking.toString()
    }

    private fun loadSeniority() {
        viewModel.getSeniorityDriver()
    }

    private fun loadProfileDriver() {
        viewModel.getProfileDriver()
    }

    // Shows the approximate years and months since the driver's start date
    @SuppressLint("SetTextI18n")
    private fun setSeniority(seniority: Seniority?) {

        val actualDate = Date()
        val dateInSeniority = stringToDateFormat(seniority?.created, "yyyy-MM-dd")

        if(dateInSeniority!=null) {
            // A start date that is not before now, or a parse result of null, leaves the views as
            // they were.
            if (actualDate.after(dateInSeniority)) {
                // This is elapsed time in whole seconds, and the Long divisions below truncate
                // before floor is applied.
                var seconds = (actualDate.time - dateInSeniority.time) / 1000

                // Years are counted in 365-day blocks, and months in 30-day blocks of the leftover
                // whole days. Example: 400 days gives 34,560,000 seconds and 1 year, leaving
                // 3,024,000 seconds, or 35 days. Months is then 35/30 ≈ 1.17, shown as 1.
                val years = floor((seconds / 31536000).toDouble())
                seconds -= (years.toInt()) * 31536000
                val months= (floor((seconds / 86400).toDouble())) / 30

                // Each part is hidden when it is below one, so a driver who started less than a
                // month ago sees neither.
                layout_years.visibility = if(years>0) View.VISIBLE else View.GONE
                layout_months.visibility = if(months>=1) View.VISIBLE else View.GONE

                txt_years.text = years.toInt().toString()
                txt_months.text = months.toInt().toString()
            }
        }
    }

    private fun loadCompletedTrips() {
        viewModel.getCompletedTripsDriver()
    }

    private fun setCompletedTrips(completedTrips: CompletedTrips) {
        // A null trips value throws here; otherwise the count is shown as a whole number through
        // toInt.
        txt_trips.text = completedTrips.trips!!.toInt().toString()
    }

    private fun setProfile(driverProfile: DriverProfile?) {
        txt_name.text = driverProfile?.name
        pa_photo?.setImageURI(driverProfile?.photo)
    }

    override fun onResume() {
        // Loading here refreshes all four values every time the screen comes back into view, not
        // only when it is first created.
        super.onResume()
        loadRanking()
        loadCompletedTrips()
        loadSeniority()
        loadProfileDriver()
    }

    fun openNewTabWindow(urls: String, context: Context) {
        val uri: Uri = Uri.parse(urls)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val b = Bundle()
        b.putBoolean("new_window", true)
        intent.putExtras(b)
        // Throws ActivityNotFoundException if no installed app can handle the link.
        context.startActivity(intent)
    }
}

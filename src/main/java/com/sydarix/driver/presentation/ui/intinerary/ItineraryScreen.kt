/*
 * Shows the driver's trips for today or tomorrow in a list, with two tabs to switch between the
 * days. Tab clicks and every resume call onDateItinerarySelected, which asks ItineraryViewModel to
 * load trips for a "yyyy-MM-dd" date. The screen does not read a return value; it observes two
 * streams instead. A trip list reveals the list and fills the adapter, and a no-routes event swaps
 * in the empty view. Which day is chosen is stored only in the tab views' isSelected flags, which
 * onResume reads.
 */
package com.sydarix.driver.presentation.ui.intinerary

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sydarix.core.support.adapter.SydarixItemRecycler
import com.sydarix.core.support.adapter.SydarixVerticalManager
import com.sydarix.core.utils.dateToSingleFormat
import com.sydarix.core.utils.getNowDate
import com.sydarix.core.utils.getTomorrowDate
import com.sydarix.driver.R
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.presentation.base.DriverFragmentBase
import com.sydarix.supervisors.presentation.ui.drivers.adapter.DriverScheduleAdapter

class ItineraryScreen : DriverFragmentBase<ItineraryViewModel>() {
    companion object {
        fun newInstance(): ItineraryScreen {
            return ItineraryScreen()
        }
    }

    /**
     * A getter, so it is computed from the clock on every read and moves to the next day after
     * midnight.
     */
    val today: String
        get() = dateToSingleFormat(getNowDate(), "yyyy-MM-dd")

    val tomorrow: String
        get() = dateToSingleFormat(getTomorrowDate(), "yyyy-MM-dd")

    /**
     * Results come back through the observers set in attachObservers, not from this call.
     */
    fun onDateItinerarySelected(date: String) {
        viewModel.getTripsByDate(date)
    }

    /**
     * Set in onViewCreated, so showIntineraryTrips throws if trips arrive before that has run.
     */
    private lateinit var adapter: DriverScheduleAdapter
    override fun attachObservers() {
        viewModel.apply {
            intineraryTrips.observe(viewLifecycleOwner) {
                showIntineraryTrips(it)
            }

            // Acts only when getContentIfNotHandled yields content, so an event that was already
            // handled changes nothing.
            showNoRoutes.observe(viewLifecycleOwner) { event ->
                if (event.getContentIfNotHandled() != null) {
                    // Hides the list and shows the empty view; showIntineraryTrips reverses both.
                    requireView().findViewById<View>(R.id.empty_itinerary).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_screen_itinerary
    }

    override fun getModelClass(): Class<ItineraryViewModel> {
        return ItineraryViewModel::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The today tab starts selected; onResume loads the selected tab's trips.
        view.findViewById<ConstraintLayout>(R.id.tab_today).isSelected = true
        view.findViewById<ConstraintLayout>(R.id.tab_tomorrow).isSelected = false

        // Each listener sets both tabs, so one tab is selected and the other is cleared, which
        // onResume depends on.
        requireView().findViewById<TextView>(R.id.txt_date_today).setOnClickListener {
            view.findViewById<ConstraintLayout>(R.id.tab_today).isSelected = true
            view.findViewById<ConstraintLayout>(R.id.tab_tomorrow).isSelected = false
            onDateItinerarySelected(today)
        }

        requireView().findViewById<TextView>(R.id.txt_date_tomorrow).setOnClickListener {
            view.findViewById<ConstraintLayout>(R.id.tab_today).isSelected = false
            view.findViewById<ConstraintLayout>(R.id.tab_tomorrow).isSelected = true
            onDateItinerarySelected(tomorrow)
        }

        // The labels use the "dd MMM" format, while requests use "yyyy-MM-dd" from today and
        // tomorrow.
        requireView().findViewById<TextView>(R.id.txt_date_today).text =
            getString(R.string.today, dateToSingleFormat(getNowDate(), "dd MMM"))
        requireView().findViewById<TextView>(R.id.txt_date_tomorrow).text =
            getString(R.string.tomorrow, dateToSingleFormat(getTomorrowDate(), "dd MMM"))
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = SydarixVerticalManager(requireContext())
            // The qualified name picks the fragment's field, because inside apply a bare adapter
            // means RecyclerView.adapter. The same instance is then attached below, so later
            // setDataItem calls reach the list on screen.
            this@ItineraryScreen.adapter = DriverScheduleAdapter(
                this@ItineraryScreen.context!!,
                mutableListOf<SydarixItemRecycler<Trip>>()
            )
            adapter = this@ItineraryScreen.adapter
        }
    }

    /**
     * Always shows the list first, undoing a previous no-routes state; a null list clears the
     * adapter instead of filling it.
     */
    fun showIntineraryTrips(trips: List<Trip>?) {
        requireView().findViewById<View>(R.id.empty_itinerary).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        if (trips != null) {
            adapter.setDataItem(trips)
        } else {
            adapter.clear()
        }
    }

    /**
     * The tab views survive pause, so the chosen day is kept across resumes.
     */
    override fun onResume() {
        super.onResume()
        // Reloads the selected tab's date on every resume.
        onDateItinerarySelected(if (requireView().findViewById<ConstraintLayout>(R.id.tab_tomorrow).isSelected) tomorrow else today)
    }
}

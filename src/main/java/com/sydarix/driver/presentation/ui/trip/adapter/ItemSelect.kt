/*
 * Callback contract through which trip rows report a station swipe or the finish swipe.
 */
package com.sydarix.driver.presentation.ui.trip.adapter

import com.sydarix.driver.domain.entity.trip.TripStation

interface ItemSelect {
    fun onStationSelect(station: TripStation)
    fun onFinishSwipeActive()
}

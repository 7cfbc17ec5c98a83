/*
 * Reads the GPS provider's state from LocationManager at each broadcast instead of from the
 * intent. A change to any provider, even another one, reports the current GPS state, so the
 * listener may hear the same value twice.
 */
package com.sydarix.driver.domain.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

/**
 * Registered for PROVIDERS_CHANGED_ACTION; tells the listener whether GPS is on after each change.
 */
class GpsStatusReceiver(private val listener: OnLocationChange) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listener.onChange(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }

    interface OnLocationChange {
        fun onChange(gpsStatus: Boolean)
    }
}

/*
 * Sends events to Firebase Analytics through one instance obtained from the given context. setUser
 * sets the user id and an email property, the trackEvent overloads log events, clear removes the
 * user id and resets collected data, and startEvent and endEvent do nothing in this backend.
 */
package com.sydarix.driver.domain.tracking_events.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.sydarix.driver.data.model.driver.DriverResponse
import com.sydarix.driver.domain.tracking_events.DriverEvents

class FirebaseAnalitycs (context: Context): AnalyticsManager {
    private val mFirebaseInstance =
        FirebaseAnalytics.getInstance(context)

    override fun setUser(user: DriverResponse) {
        mFirebaseInstance.setUserId(user.username)
        mFirebaseInstance.setUserProperty("email", user.email )
    }

    override fun trackEvent(event: String) {
        // The login event is renamed to Firebase's standard login event; every other name is
        // logged unchanged.
        if (event == DriverEvents.SessionEvent.LOGIN)
            mFirebaseInstance.logEvent(FirebaseAnalytics.Event.LOGIN, null)
        else
            mFirebaseInstance.logEvent(event, null)
    }

    override fun trackEvent(event: String, map: HashMap<String, Any>) {
        // Only string values are forwarded as event parameters
        val bund = Bundle()
        // Values of any other type are skipped, so {code="A1", isB2b=true} produces a bundle
        // holding only code="A1"; an empty or all non-string map still logs the event with an
        // empty bundle.
        for (s in map.keys) {
            if (map[s] is String) {
                bund.putString(s, map[s] as String)
            }
        }
        mFirebaseInstance.logEvent(event, bund)
    }

    /**
     * Timed events are not supported here; both calls are accepted and ignored.
     */
    override fun startEvent(event: String) {
    }

    override fun endEvent(event: String) {
    }

    override fun clear() {
        mFirebaseInstance.setUserId(null)
        mFirebaseInstance.resetAnalyticsData()
    }
}

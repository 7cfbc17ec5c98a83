/*
 * Fans each AnalyticsManager call out to every tracker in the given list, in list order, so
 * callers talk to one object. Each method loops over the trackers inside execute, which runs the
 * block immediately on the calling thread. With an empty list every call does nothing. An
 * exception from one tracker propagates out of the loop, so later trackers in the list do not
 * receive that call.
 */
package com.sydarix.driver.domain.tracking_events.analytics

import com.sydarix.driver.data.model.driver.DriverResponse

class SydarixAnalitycsManagerImp (private val trackers: List<AnalyticsManager>) : AnalyticsManager {
    override fun setUser(user: DriverResponse) {
        execute {
            for (tracker in trackers) {
                tracker.setUser(user)
            }
        }
    }

    override fun trackEvent(event: String) {
        execute {
            for (tracker in trackers) {
                tracker.trackEvent(event)
            }
        }
    }

    override fun trackEvent(event: String, map: HashMap<String, Any>) {
        execute {
            for (tracker in trackers) {
                tracker.trackEvent(event, map)
            }
        }
    }

    override fun startEvent(event: String) {
        execute {
            for (tracker in trackers) {
                tracker.startEvent(event)
            }
        }
    }

    override fun endEvent(event: String) {
        execute {
            for (tracker in trackers) {
                tracker.endEvent(event)
            }
        }
    }

    override fun clear() {
        execute {
            for (tracker in trackers) {
                tracker.clear()
            }
        }
    }

    /**
     * Runs the action right away with no thread switch or error handling; every override routes
     * its loop through here.
     */
    private fun execute(action: () -> Unit) = action()
}

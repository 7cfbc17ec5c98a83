/*
 * Contract every analytics backend implements: identify the user, log named events with or without
 * parameters, bracket timed events, and clear the session.
 */
package com.sydarix.driver.domain.tracking_events.analytics

import com.sydarix.driver.data.model.driver.DriverResponse

interface AnalyticsManager {

    fun setUser(user: DriverResponse)

    fun trackEvent(event: String)

    fun trackEvent(event: String, map : HashMap<String, Any>)

    fun startEvent(event: String)

    fun endEvent(event: String)

    fun clear()

}

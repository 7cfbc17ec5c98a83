/*
 * Declares sending one trip event: TripEventParams go in, and the resulting TripEvent comes back
 * in SydarixResult.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.domain.entity.trip.TripEvent
import io.reactivex.Observable

interface EventRepository {
    fun sendEvent(event: TripEventParams): Observable<SydarixResult<TripEvent>>
}

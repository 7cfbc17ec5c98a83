/*
 * Sends a trip event through the remote data source and turns each emitted response into a
 * SydarixResult. A Throwable emission becomes a Failure carrying its cause, and any other response
 * becomes a Success holding its first result mapped by EventMapper.
 */
package com.sydarix.driver.data.repository.events

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.data.repository.events.datasource.EventRemoteDataSource
import com.sydarix.driver.data.repository.events.mapper.EventMapper
import com.sydarix.driver.domain.entity.trip.TripEvent
import com.sydarix.driver.domain.repository.EventRepository

import io.reactivex.Observable

class EventRepositoryImp(
    private val eventRemoteDataSource: EventRemoteDataSource,
    private val eventMapper: EventMapper
) : EventRepository {
    override fun sendEvent(event: TripEventParams): Observable<SydarixResult<TripEvent>> {
        return eventRemoteDataSource.sendEvent(event)
            .map { response ->
                return@map when (response) {
                    is Throwable -> {
                        // The emitted Throwable must carry a non-null cause, because Failure wraps
                        // that cause and not the Throwable itself.
                        SydarixResult.Failure(response.cause!!)
                    }
                    else -> {
                        // Only the first entry of results is mapped. The results list must be
                        // non-null and non-empty, since otherwise !! or first() throws inside map
                        // and the stream errors.
                        val mapped =
                            eventMapper.map(response.results?.first()!!)

                        SydarixResult.Success(mapped)
                    }
                }
            }
    }
}

/*
 * Fetches the trips for a date from the remote data source and wraps them in a SydarixResult,
 * mapping each trip response through TripMapper.
 */
package com.sydarix.driver.data.repository.itinerary

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.repository.itinerary.datasource.ItineraryRemoteDataSource
import com.sydarix.driver.data.repository.trips.mapper.TripMapper
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.repository.ItineraryRepository

import io.reactivex.Observable

class ItineraryRepositoryImp(
    private val itineraryRemoteDataSource: ItineraryRemoteDataSource,
    private val itineraryMaper: TripMapper
) : ItineraryRepository {

    override fun getItineraryByDate(date: String): Observable<SydarixResult<List<Trip>>> {
        return itineraryRemoteDataSource.getItineraryByDate(date).map {
            // An emitted Throwable becomes a Failure carrying its cause. Any other item must have
            // a body with results, or the !! throws.
            if (it is Throwable) {
                SydarixResult.Failure(it.cause!!)
            } else {
                SydarixResult.Success(itineraryMaper.mapList(it.body?.results!!))
            }
        }
    }
}

/*
 * Fetches the trips for one date by passing the String param straight to the itinerary repository.
 * This class neither parses nor validates the string, so its format is whatever the repository
 * expects.
 */
package com.sydarix.driver.domain.usecase.itinerary

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.core.arch.usecase.SydarixUseCase
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.repository.ItineraryRepository
import io.reactivex.Observable

class GetItineraryByDateUseCase constructor(
    private val itineraryRepository: ItineraryRepository,
) :
    SydarixUseCase<Observable<SydarixResult<List<Trip>>>, String>() {
    override fun execute(params: String): Observable<SydarixResult<List<Trip>>> {
        return itineraryRepository.getItineraryByDate(params)
    }
}

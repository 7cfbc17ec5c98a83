/*
 * Declares the single remote call for posting a trip event, which returns the wrapped
 * TripEventResponse as an RxJava Observable.
 */
package com.sydarix.driver.data.repository.events.datasource

import com.sydarix.core.entity.api.BaseResponse
import com.sydarix.driver.data.model.event.TripEventParams
import com.sydarix.driver.data.model.event.TripEventResponse

import io.reactivex.Observable

interface EventRemoteDataSource {

    fun sendEvent(event: TripEventParams): Observable<BaseResponse<TripEventResponse>>
}

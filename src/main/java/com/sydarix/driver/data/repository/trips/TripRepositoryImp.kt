/*
 * Turns remote trip responses into SydarixResult values that hold a domain Trip. Each method maps
 * the data source's Observable one element at a time. A response that is a Throwable becomes a
 * Failure; otherwise the first result is converted with TripMapper.
 */
package com.sydarix.driver.data.repository.trips

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.event.AlertDelayRequest
import com.sydarix.driver.data.repository.trips.datasource.TripRemoteDataSource
import com.sydarix.driver.data.repository.trips.mapper.TripMapper
import com.sydarix.driver.domain.entity.trip.Trip
import com.sydarix.driver.domain.repository.TripRepository

import io.reactivex.Observable

class TripRepositoryImp(
    private val tripRemoteDataSource: TripRemoteDataSource,
    private val tripMapper: TripMapper
) : TripRepository {
    override fun sendAlertDelay(params: AlertDelayRequest): Observable<SydarixResult<Trip>> {
        return tripRemoteDataSource.sendDelayAlert(params).map {
            // The cause must be non-null: the !! check throws inside map, which ends the stream
            // with an error.
            if (it is Throwable) {
                SydarixResult.Failure(it.cause!!)
            } else {
                // Unlike the other two methods, this reads results from body. A null body or null
                // results throws NullPointerException, and an empty list makes first() throw
                // NoSuchElementException.
                SydarixResult.Success(tripMapper.map(it.body?.results?.first()!!))
            }
        }
    }

    override fun getActiveTrip(): Observable<SydarixResult<Trip?>> {
        return tripRemoteDataSource.getActiveTrip().map {
            if (it is Throwable) {
                SydarixResult.Failure(it.cause!!)
            } else {
                // An unsuccessful response is not treated as an error. It yields Success(null), so
                // callers must read a null Trip as "no trip" rather than as a failure.
                if (it.isSuccessful) {
                    SydarixResult.Success(tripMapper.map(it.results?.first()!!))
                } else {
                    SydarixResult.Success(null)
                }

            }
        }
    }

    override fun getNextTrip(): Observable<SydarixResult<Trip?>> {
        return tripRemoteDataSource.getNextTrip().map {
            if (it is Throwable) {
                SydarixResult.Failure(it.cause!!)
            } else {
                // Same rule as getActiveTrip: only a successful response is mapped. It must carry
                // at least one result, and only the first one is used.
                if (it.isSuccessful) {
                    SydarixResult.Success(tripMapper.map(it.results?.first()!!))
                } else {
                    SydarixResult.Success(null)
                }
            }
        }
    }

}

/*
 * Adapts domain rack requests to two data sources. Each params object is unpacked into the
 * positional ids the remote source expects, and that source's Observable is returned untouched.
 * Only photo upload goes through a different source and needs conversion, turning the raw
 * BaseResponse into a SydarixResult that holds the first uploaded result.
 */
package com.sydarix.driver.data.repository.racks

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.data.model.racks.RackPhotoDto
import com.sydarix.driver.data.model.racks.UploadPhotoDto
import com.sydarix.driver.data.repository.racks.datasource.RackUploadPhotoRemoteDataSource
import com.sydarix.driver.data.repository.racks.datasource.RacksRemoteDataSource
import com.sydarix.driver.domain.entity.racks.GetRackReservationParams
import com.sydarix.driver.domain.entity.racks.GetRacksReservationsParams
import com.sydarix.driver.domain.entity.racks.RouteHasRackParams
import com.sydarix.driver.domain.entity.racks.TripHasRackParams
import com.sydarix.driver.domain.entity.racks.UpdatePhotoRacksParams
import com.sydarix.driver.domain.entity.racks.UploadPhotoRackParams
import com.sydarix.driver.domain.repository.RacksRepository
import io.reactivex.Observable

class RacksRepositoryImp(
    private val racksRemoteDataSource: RacksRemoteDataSource,
    private val uploadPhotoDataSource: RackUploadPhotoRemoteDataSource
) : RacksRepository {

    override fun routeHasRacks(params: RouteHasRackParams): Observable<SydarixResult<Boolean>> {
        // The params field vanId is passed as the van path segment.
        return racksRemoteDataSource.routeHasRacks(params.routeId, params.vanId)
    }

    override fun tripHasRacks(params: TripHasRackParams): Observable<SydarixResult<Boolean>> {
        // Arguments follow the source's order of route, trip, van, which differs from the route,
        // van, trip order of the database path.
        return racksRemoteDataSource.tripHasRacks(params.routeId, params.tripId, params.van)
    }

    override fun updatedPhotoToRack(params: UpdatePhotoRacksParams): Observable<SydarixResult<RackPhotoDto>> {
       return racksRemoteDataSource.updatedPhotoToRack(params.routeId, params.van,
           params.tripId, params.reservationId, params.rackPhoto)
    }

    override fun getUserReservation(params: GetRackReservationParams): Observable<SydarixResult<RackDto>> {
       return racksRemoteDataSource.getRackReservation(params.routeId, params.van,
           params.tripId, params.reservationId)
    }

    override fun getReservations(params: GetRacksReservationsParams): Observable<SydarixResult<List<RackDto>>> {
       return racksRemoteDataSource.getRacksReservations(params.routeId, params.van, params.tripId)
    }

    /**
     * A response carrying results becomes Success with its first entry; a null or empty results
     * list throws inside map, so the stream ends in onError rather than emitting a Failure.
     */
    override fun uploadPhoto(params: UploadPhotoRackParams): Observable<SydarixResult<UploadPhotoDto>> =
        uploadPhotoDataSource.uploadPhoto(params).map {
            when (it) {
                is Throwable -> SydarixResult.Failure(it.cause!!)
                else -> {
                    SydarixResult.Success(it.results?.first()!!)
                }
            }
        }
}

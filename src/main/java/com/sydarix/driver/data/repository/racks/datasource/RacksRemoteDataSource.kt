/*
 * Specifies the rack operations the repository needs from a remote store: existence checks on a
 * route or trip, reading one or all reservations of a trip, and attaching a photo to a
 * reservation, each returned as an Observable of SydarixResult.
 */
package com.sydarix.driver.data.repository.racks.datasource

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.data.model.racks.RackPhotoDto
import io.reactivex.Observable

interface RacksRemoteDataSource {

    fun routeHasRacks(routeId: Int, van: String): Observable<SydarixResult<Boolean>>

    /**
     * Takes tripId before van, unlike routeHasRacks, where van directly follows routeId.
     */
    fun tripHasRacks(routeId: Int, tripId: Int, van: String): Observable<SydarixResult<Boolean>>

    fun updatedPhotoToRack(routeId: Int,
                           van: String,
                           trioId: Int,
                           reservationId: Int,
                           rackPhoto: RackPhotoDto): Observable<SydarixResult<RackPhotoDto>>

    fun getRacksReservations(routeId: Int, van: String, tripId: Int):
            Observable<SydarixResult<List<RackDto>>>

    fun getRackReservation(routeId: Int, van: String, tripId: Int, reservationId: Int):
            Observable<SydarixResult<RackDto>>
}

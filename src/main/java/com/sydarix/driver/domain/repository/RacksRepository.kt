/*
 * Declares the rack calls: listing reservations, fetching one user's reservation, uploading a
 * photo, attaching a photo to a rack, and two Boolean checks of whether a trip or a route has
 * racks.
 */
package com.sydarix.driver.domain.repository

import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.racks.RackDto
import com.sydarix.driver.data.model.racks.RackPhotoDto
import com.sydarix.driver.data.model.racks.UploadPhotoDto
import com.sydarix.driver.domain.entity.racks.GetRackReservationParams
import com.sydarix.driver.domain.entity.racks.GetRacksReservationsParams
import com.sydarix.driver.domain.entity.racks.RouteHasRackParams
import com.sydarix.driver.domain.entity.racks.TripHasRackParams
import com.sydarix.driver.domain.entity.racks.UpdatePhotoRacksParams
import com.sydarix.driver.domain.entity.racks.UploadPhotoRackParams
import io.reactivex.Observable

interface RacksRepository {

    fun getReservations(params: GetRacksReservationsParams): Observable<SydarixResult<List<RackDto>>>

    /**
     * Returns a single RackDto, not a list, for the one reservation the params select.
     */
    fun getUserReservation(params: GetRackReservationParams): Observable<SydarixResult<RackDto>>

    fun uploadPhoto(params: UploadPhotoRackParams): Observable<SydarixResult<UploadPhotoDto>>

    fun updatedPhotoToRack(params: UpdatePhotoRacksParams): Observable<SydarixResult<RackPhotoDto>>

    /**
     * The Boolean comes inside SydarixResult, so a failed call is told apart from a plain false.
     */
    fun tripHasRacks(params: TripHasRackParams): Observable<SydarixResult<Boolean>>

    fun routeHasRacks(params: RouteHasRackParams): Observable<SydarixResult<Boolean>>
}

/*
 * Carries a rack photo record together with the route, van, trip and reservation it belongs to.
 */
package com.sydarix.driver.domain.entity.racks

import com.sydarix.driver.data.model.racks.RackPhotoDto

data class UpdatePhotoRacksParams(
    var routeId: Int,
    var van: String,
    var tripId: Int,
    var reservationId: Int,
    var rackPhoto: RackPhotoDto
)

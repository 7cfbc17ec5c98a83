/*
 * Pairs a mutable trip id with its CompanyParams.
 */
package com.sydarix.driver.presentation.model

import com.sydarix.driver.data.model.route.CompanyParams

data class CompanyReservationParams(
    var tripId:Int,
    val params: CompanyParams
)

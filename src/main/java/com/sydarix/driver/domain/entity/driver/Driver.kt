/*
 * Carries a driver's profile and trip figures, all nullable; completedTrips and canceledTrips are
 * Int, while score, trips and seniority are kept as Strings.
 */
package com.sydarix.driver.domain.entity.driver

data class Driver(
    val id: String?,
    val email: String?,
    val last_name: String?,
    val username: String?,
    val birthday: String?,
    val gender: String?,
    val picture: String?,
    val first_name: String?,
    val completedTrips : Int?,
    val canceledTrips : Int?,
    val token : String?,
    val score : String?,
    val trips : String?,
    val seniority : String?
)

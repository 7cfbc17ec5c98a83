@file:JvmName("UserProfileFragmentKt")

package com.sydarix.driver.presentation.ui.reservations.view.fragment

/**
 * Bundle key for the boolean B2B flag read by CreateReservationFragment.
 */
const val ARG_TYPE_TRIP = "type"

const val TRIP_B2C = "B2C"

const val TRIP_B2B = "B2B"

const val ARG_RESERVATION_ID = "reservationId"

const val ARG_VAN = "van"

/*
 * Identifies a station within a trip; both ids are mutable and nullable.
 */
package com.sydarix.driver.presentation.model

data class TripStationParams(var idTrip: Int?, var idStation: Int?)

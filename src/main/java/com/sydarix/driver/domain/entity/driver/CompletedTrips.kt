/*
 * Wraps a nullable completed-trip count held as a Float; as a plain class, instances compare by
 * identity.
 */
package com.sydarix.driver.domain.entity.driver

class CompletedTrips(
    var trips: Float?
)

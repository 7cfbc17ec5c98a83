/*
 * Wraps a nullable, mutable ranking value stored as a Float.
 */
package com.sydarix.driver.domain.entity.driver

data class Ranking(
    var ranking: Float?
)

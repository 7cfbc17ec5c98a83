/*
 * Bundles a text code and an integer route id into one mutable, value-compared object.
 */
package com.sydarix.driver.presentation.ui.reservations.model

data class GetUserParams(
    var code: String,
    var routeId: Int
)

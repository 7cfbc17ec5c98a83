/*
 * Carries a trip id, the statiom value and usersQr, which defaults to 0 when the caller omits it.
 */
package com.sydarix.driver.data.model.counter

class GetUserCounterParams(
        var tripId: Int,
        var statiom: Int ,
        var usersQr : Int = 0
)

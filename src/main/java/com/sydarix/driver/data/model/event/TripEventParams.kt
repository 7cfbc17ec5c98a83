/*
 * Gson-mapped trip event body: callers put one of the companion's names into event, name a
 * producer, and give the route and an optional stop. The tripId property goes out under the JSON
 * key route_id.
 */
package com.sydarix.driver.data.model.event

import com.google.gson.annotations.SerializedName

/**
 * When no location is passed, a Location built from 0.0 and 0.0 is sent.
 */
class TripEventParams (
        @SerializedName("event")
        var event: String,

        @SerializedName("producer")
        var producer: String,

        @SerializedName("route_id")
        var tripId: Int,

        @SerializedName("stop_id")
        var stopId: Int? = null,

        @SerializedName("location")
        var location: Location = Location(0.0,0.0)

) {


        /**
         * Holds string values for the event field, plus a numeric error code kept alongside them.
         */
        companion object {

                const val START = "start"
                const val FINISH = "finish"
                const val CHECKIN = "checkin"
                const val CHECKOUT = "checkout"
                const val REGISTERED = "registered"
                const val REGISTRED = "registred"

                const val ERROR_EVENT_DUPLICATED = 10101
        }
}

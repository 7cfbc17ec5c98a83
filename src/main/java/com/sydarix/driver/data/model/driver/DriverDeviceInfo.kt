/*
 * Describes the device for a driver profile. App version, OS version, model, brand and OS name
 * default to values read off the running device unless they are passed in. Callers must supply the
 * driver and the location permission, GPS and notification permission flags, and Gson writes each
 * field under its snake_case key.
 */
package com.sydarix.driver.data.model.driver

import android.os.Build
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DriverDeviceInfo(
        @SerializedName("driver") var driver: DriverBasicProfile?,
        @SerializedName("app_version") var app_version: String = "8.1.6",
        @SerializedName("os_version") var os_version: String =  "" + Build.VERSION.RELEASE + " - " + Build.VERSION.SDK_INT,
        @SerializedName("model") var model: String = Build.MODEL,
        @SerializedName("brand") var brand: String = Build.BRAND,
        @SerializedName("os") var os: String = "android",
        @SerializedName("location_permission") var location_permission: Boolean,
        @SerializedName("gps_enabled") var gps_enabled: Boolean,
        @SerializedName("last_update") var last_update: String = getCurrentDateTime(),
        @SerializedName("notification_permission") var notification_permission : Boolean
) {

    companion object{

        /**
         * Serves as the last_update default, so it runs each time an instance is built. XXX
         * renders the zone offset, for example +02:00, or Z at UTC.
         */
        fun getCurrentDateTime():String{
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(Date())
        }

    }

}

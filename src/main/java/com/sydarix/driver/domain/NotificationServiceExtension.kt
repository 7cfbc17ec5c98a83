package com.sydarix.driver.domain

import android.content.Context
import com.lordenor.andzu.utils.Logger
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal

/**
 * Named in the manifest, so OneSignal runs it on every received push, before MainScreen's
 * foreground handler: an assistance push is stored where MainScreen.checkAssistance reads it, an
 * Int trip id under trip_id_int and a String one under trip_id_str.
 */
class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {
    override fun remoteNotificationReceived(context: Context, event: OSNotificationReceivedEvent) {
        val additionalData = event.notification.additionalData
        // With a null fallback, a push without assistance_id stores nothing and is only passed on
        // below.
        val assistanceId = additionalData?.optString("assistance_id", null)
        if (assistanceId != null) {
            Logger.inf("1. Notification Service Extension - Assistance received")
            val tripId = additionalData.opt("trip_id")
            // Both trip keys are cleared first, so a trip id from an earlier push is never left
            // beside this assistance_id.
            context.getSharedPreferences("assistance", Context.MODE_PRIVATE).edit().apply {
                remove("trip_id_int")
                remove("trip_id_str")
                putString("assistance_id", assistanceId)
                // An Int trip id goes under trip_id_int and a String one under trip_id_str. Any
                // other type stores no trip id at all.
                if (tripId is Int) putInt("trip_id_int", tripId) else if (tripId is String) putString("trip_id_str", tripId)
                apply()
            }
            Logger.inf("2. Notification Service Extension - Assistance stored, trip_id: $tripId")
        }
        // Reached for every push, assistance or not, and hands the notification on unchanged.
        event.complete(event.notification)
    }
}

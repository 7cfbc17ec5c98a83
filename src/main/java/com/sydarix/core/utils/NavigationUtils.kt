/*
 * Starts navigation to a coordinate in Google Maps or Waze, falling back to the store page when
 * Waze is missing. launchNavigationApp picks the app by idApp, checks installation with
 * appInstalledOrNot, and otherwise hands off to openAppGooglePlay, which uses the same check to
 * choose between the Play Store app and the web listing.
 */
package com.sydarix.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.sydarix.core.utils.log.Logger

const val NAVIGATION_GOOGLE_MAPS = 0
const val NAVIGATION_WAZE = 1

/**
 * Any idApp other than NAVIGATION_GOOGLE_MAPS takes the Waze branch, and only
 * ActivityNotFoundException is caught and logged.
 */
fun launchNavigationApp(context: Activity, idApp: Int, lat: Double, lon: Double) {
    try {
        if (idApp == NAVIGATION_GOOGLE_MAPS) {

            val gmmIntentUri =
                Uri.parse("google.navigation:q=$lat,$lon")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Maps is not checked for first, so if it is absent startActivity throws and the catch
            // logs it.
            mapIntent.setPackage("com.google.android.apps.maps")
            context.startActivity(mapIntent)

        } else {

            var nombrePaquete = "com.waze"

            if (appInstalledOrNot(context, nombrePaquete)) {

                val url = "https://www.waze.com/ul?ll=$lat,$lon&navigate=yes"
                val gmmIntentUri = Uri.parse(url)
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                mapIntent.setPackage(nombrePaquete)
                context.startActivity(mapIntent)

            } else {
                openAppGooglePlay(context, nombrePaquete)
            }

        }
    } catch (e: ActivityNotFoundException) {
        Logger.error("DeviceUtils $e")
    }
}

/**
 * True when the package is installed on the device.
 */
fun appInstalledOrNot(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * Opens the package's store page: the Play Store app when it is installed, the web page otherwise.
 */
fun openAppGooglePlay(context: Context, packageName: String) {
    val uri = if (appInstalledOrNot(context, "com.android.vending")) "market://details?id=$packageName"
    else "https://play.google.com/store/apps/details?id=$packageName"
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}

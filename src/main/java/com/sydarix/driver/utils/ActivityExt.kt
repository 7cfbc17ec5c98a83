/*
 * Lets an activity send analytics through the manager held by the application object, which it
 * reaches by casting applicationContext to DriverApplication, so these calls throw
 * ClassCastException under another Application class. getUserName makes a new DriverDataSource on
 * each call. The top-level trackEvent functions only forward to the extensions, and @JvmName gives
 * them the JVM name trackEventOf.
 */
package com.sydarix.driver.utils

import androidx.appcompat.app.AppCompatActivity
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverApplication
import java.util.HashMap

fun AppCompatActivity.startEvent(event: String) {
    (applicationContext as DriverApplication).analyticsManager.startEvent(event)
}

fun AppCompatActivity.endEvent(event: String) {
    (applicationContext as DriverApplication).analyticsManager.endEvent(event)
}

fun AppCompatActivity.trackEvent(event: String) {
    (applicationContext as DriverApplication).analyticsManager.trackEvent(event)
}

fun AppCompatActivity.trackEvent(event: String, information: HashMap<String, Any>) {
    (applicationContext as DriverApplication).analyticsManager.trackEvent(event, information)
}

fun AppCompatActivity.getUserName(): String {
    val mUser = DriverDataSource().getDriver()

    // A missing driver and a null username both give an empty string.
    return (mUser?.username ?: "")
}

@JvmName("trackEventOf")
fun trackEvent(activity: AppCompatActivity, event: String) = activity.trackEvent(event)

@JvmName("trackEventOf")
fun trackEvent(activity: AppCompatActivity, event: String, information: HashMap<String, Any>) =
    activity.trackEvent(event, information)

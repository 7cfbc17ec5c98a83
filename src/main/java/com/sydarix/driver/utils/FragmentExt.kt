/*
 * Gives fragments analytics, user-name and message helpers. The analytics calls reach the manager
 * on DriverApplication through requireContext(), which throws IllegalStateException while the
 * fragment is not attached. The cast throws if the Application is another class. getUserName
 * returns an empty string when no driver or username is stored, and showMessage shows a short
 * Snackbar anchored to the given view.
 */
package com.sydarix.driver.utils

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.sydarix.driver.data.repository.auth.DriverDataSource
import com.sydarix.driver.domain.DriverApplication
import java.util.HashMap

fun Fragment.startEvent(event: String) {
    (requireContext().applicationContext as DriverApplication).analyticsManager.startEvent(event)
}

fun Fragment.endEvent(event: String) {
    (requireContext().applicationContext as DriverApplication).analyticsManager.endEvent(event)
}

fun Fragment.trackEvent(event: String) {
    (requireContext().applicationContext as DriverApplication).analyticsManager.trackEvent(event)
}

fun Fragment.trackEvent(event: String, information: HashMap<String, Any>) {
    (requireContext().applicationContext as DriverApplication).analyticsManager.trackEvent(event, information)
}

fun Fragment.getUserName(): String {
    val mUser = DriverDataSource().getDriver()

    return (mUser?.username ?: "")
}

fun Fragment.showMessage(message: String, content: View) {
    Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show()
}

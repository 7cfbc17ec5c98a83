/*
 * Reads the app's own versionName and versionCode from its package info, either through Context
 * extensions or through a singleton that takes its context from
 * DriverApplication.applicationContext(). Each call asks PackageManager again with flags 0, and
 * nothing is cached.
 */
package com.sydarix.driver.utils

import android.content.pm.PackageManager
import com.sydarix.driver.domain.DriverApplication
import android.content.Context

fun Context.getAppVersionName(): String {
    return packageManager.getPackageInfo(packageName, 0).versionName
}

@Throws(PackageManager.NameNotFoundException::class)
fun Context.getAppVersionCode(): Int {
    return packageManager.getPackageInfo(packageName, 0).versionCode
}

object AppVersionUtil {

    fun getAppVersionName(): String {
        val context = DriverApplication.applicationContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppVersionCode(): Int {
        val context = DriverApplication.applicationContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    }

}

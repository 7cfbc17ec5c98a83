@file:JvmName("AppVersionUtilKt")

package com.sydarix.driver.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Same lookup as AppVersionUtil but works on any Context instead of the application-wide one.
 */
fun Context.getAppVersionName(): String {
    return packageManager.getPackageInfo(packageName, 0).versionName
}

@Throws(PackageManager.NameNotFoundException::class)
fun Context.getAppVersionCode(): Int {
    return packageManager.getPackageInfo(packageName, 0).versionCode
}

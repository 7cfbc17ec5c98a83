/*
 * Only checks runtime permissions with ActivityCompat.checkSelfPermission and never requests them,
 * so a false result leaves it to the caller to ask the user.
 */
package com.sydarix.driver.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

object PermissionUtils {

    fun readStoragePermissionGranted(context: Context): Boolean {
        val readPermission =
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        val writePermission =
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        // Storage counts as granted only when read and write are both granted, and if either one
        // is denied the result is false.
        return readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED
    }

    fun cameraPermissionGranted(context: Context): Boolean {
        val cameraPermission =
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            )
        return cameraPermission == PackageManager.PERMISSION_GRANTED
    }
}

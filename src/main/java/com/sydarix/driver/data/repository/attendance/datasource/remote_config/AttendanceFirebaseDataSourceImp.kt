/*
 * Reads the attendance start and finish hours from Firebase Remote Config by fixed keys and
 * returns the raw strings without parsing them.
 */
package com.sydarix.driver.data.repository.attendance.datasource.remote_config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AttendanceFirebaseDataSourceImp(val remoteConfig: FirebaseRemoteConfig) :
    AttendanceFirebaseDataSource {
        companion object {
            /**
             * These are Remote Config parameter keys, and renaming them changes which parameters
             * are read.
             */
            const val START_HOUR_ATTENDANCE = "drivers_start_hour_check"
            const val FINISH_HOUR_ATTENDANCE = "drivers_finish_hour_check"
        }
    override fun getAttendanceStartHour(): String {
        return remoteConfig.getString(START_HOUR_ATTENDANCE)
    }

    override fun getAttendanceFinishHour(): String {
        return remoteConfig.getString(FINISH_HOUR_ATTENDANCE)
    }
}

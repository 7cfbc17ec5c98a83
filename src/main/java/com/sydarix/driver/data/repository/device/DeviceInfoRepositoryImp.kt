/*
 * Stores the driver's device information in a Firebase Realtime Database under
 * drivers_device_information/<driver id> and reports the outcome as an Observable. The info also
 * goes to CrashlyticsLogger first. The write starts when updateDeviceInfo is called, not on
 * subscription. Observable.create only attaches listeners to the task that is already running. On
 * success it emits the driver id and completes; otherwise it signals a bare Throwable.
 */
package com.sydarix.driver.data.repository.device

import com.google.firebase.database.DatabaseReference
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.model.driver.DriverDeviceInfo
import com.sydarix.driver.domain.repository.DeviceInfoRepository
import com.sydarix.driver.presentation.driver_utils.CrashlyticsLogger
import io.reactivex.Observable

class DeviceInfoRepositoryImp(

    private val dbReference: DatabaseReference
) : DeviceInfoRepository {

    override fun updateDeviceInfo(deviceInfo: DriverDeviceInfo): Observable<SydarixResult<String>> {

        CrashlyticsLogger.putUser(deviceInfo)
        // A driver without an id is written under the literal node missing_id, so all such records
        // share, and overwrite, one entry.
        val driverId = deviceInfo.driver?.id ?: "missing_id"
        val task = dbReference.child(DEVICE_INFORMATION_NODE).child(driverId).setValue(deviceInfo)

        return Observable.create {
            task.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    it.onNext(SydarixResult.Success(driverId))
                    it.onComplete()
                } else {
                    // The failure cause is dropped; subscribers get a bare Throwable. A subscriber
                    // that has already gone does not get it.
                    it.tryOnError(Throwable())
                }
            }
                .addOnFailureListener { exception ->
                    if (!it.isDisposed) {
                        it.onError(Throwable())
                    }
                }
                .addOnCanceledListener {
                    if (!it.isDisposed) {
                        it.onError(Throwable())
                    }
                }
        }
    }

    companion object {
        const val DEVICE_INFORMATION_NODE = "drivers_device_information"
    }

}

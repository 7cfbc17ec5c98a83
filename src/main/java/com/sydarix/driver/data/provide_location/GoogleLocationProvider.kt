/*
 * Wraps the fused location client in an RxJava Observable that emits one location result and then
 * completes. Each subscription first checks the device location settings against a high-accuracy
 * request. On success it reads the cached last location, and only if that is null does it register
 * a callback for live updates. That callback emits the first result, removes itself and completes.
 * The request and callback fields are shared by all subscriptions and are assigned inside the
 * create block, so stopLocationUpdates works only after a subscription has reached the live-update
 * branch.
 */
package com.sydarix.driver.data.provide_location

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.domain.DriverApplication
import com.sydarix.driver.domain.entity.error.location.NoAvaliablelocation
import io.reactivex.Observable

class GoogleLocationProvider(private val googlelocationProvider: FusedLocationProviderClient) {
    /**
     * Assigned only when the cached location is null; removing updates before that throws, because
     * the lateinit property is still unset.
     */
    private lateinit var locationCallBack: LocationCallback
    /**
     * Rebuilt on every subscription and read again by startLocationUpdates, so it must be set
     * before updates are requested.
     */
    private lateinit var locationRequest: LocationRequest

    fun getLastLocation(): Observable<SydarixResult<Location>> {
        // Cold: the settings check and the lookup run again for each subscriber. The success and
        // failure listeners each emit one SydarixResult before completing; only an exception
        // thrown while the listener is being attached goes to onError instead.
        return Observable.create { emitter ->
            locationRequest = LocationRequest().apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                // Values are in milliseconds: 2000 ms is the preferred interval and 1000 ms the
                // fastest accepted.
                interval = 2000
                fastestInterval = 1000
            }
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build().let {
                // Uses the application instance as the context; the !! throws if that instance has
                // not been set yet.
                LocationServices.getSettingsClient(DriverApplication.instance!!)
                    .checkLocationSettings(it).apply {
                        addOnSuccessListener {
                            try {
                                // The cached fix may be null, and that case leads to the one-off
                                // live request below.
                                googlelocationProvider.lastLocation
                                    .addOnSuccessListener { location ->
                                        if (location != null) {
                                            emitter.onNext(SydarixResult.Success(location))
                                            emitter.onComplete()
                                        } else {
                                            // No cached location: request a single fresh update
                                            locationCallBack = object : LocationCallback() {
                                                override fun onLocationResult(location: LocationResult?) {
                                                    if (location != null) {
                                                        // Takes the most recent fix in the batch as the
                                                        // single emitted value.
                                                        location.lastLocation.let {
                                                            emitter.onNext(
                                                                SydarixResult.Success(
                                                                    it
                                                                )
                                                            )
                                                        }
                                                    } else {
                                                        emitter.onNext(
                                                            SydarixResult.Failure(
                                                                NoAvaliablelocation()
                                                            )
                                                        )
                                                    }
                                                    // Removing the callback after the first result makes
                                                    // the live request one-shot; the stream then
                                                    // completes.
                                                    stopLocationUpdates()
                                                    emitter.onComplete()
                                                }
                                            }
                                            startLocationUpdates()
                                        }
                                    }
                                    .addOnFailureListener {
                                        // Task failures are wrapped as Failure values, so
                                        // subscribers see them through onNext rather than onError.
                                        emitter.onNext(SydarixResult.Failure(it))
                                        emitter.onComplete()
                                    }
                            } catch (e: Exception) {
                                // Only synchronous exceptions thrown while the listener is being
                                // attached reach this point; onError ends the stream.
                                emitter.onError(e)
                                emitter.onComplete()
                            }


                        }
                        // Reached when the settings check fails, and in that case the location is
                        // never queried.
                        addOnFailureListener {
                            emitter.onNext(SydarixResult.Failure(it))
                            emitter.onComplete()
                        }
                    }
            }
        }
    }

    internal fun stopLocationUpdates() {
        googlelocationProvider.removeLocationUpdates(locationCallBack)
    }

    /**
     * No permission check is done here, so the caller must already hold location permission or the
     * client throws a SecurityException.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // A null looper makes callbacks use the calling thread's looper, which is the thread that
        // runs the Task success listener.
        googlelocationProvider.requestLocationUpdates(locationRequest, locationCallBack, null)
    }
}

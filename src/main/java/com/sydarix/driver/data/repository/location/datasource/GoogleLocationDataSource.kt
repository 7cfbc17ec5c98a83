/*
 * Backs the location data source with GoogleLocationProvider, passing each last-location request
 * through and returning the provider's Observable as is, so values and errors come from the
 * provider.
 */
package com.sydarix.driver.data.repository.location.datasource

import android.location.Location
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.provide_location.GoogleLocationProvider
import io.reactivex.Observable

class GoogleLocationDataSource(
    private val googleLocationProvider: GoogleLocationProvider
) : LocationDataSource {

    override fun getLastLocation(): Observable<SydarixResult<Location>> {
        return googleLocationProvider.getLastLocation()
    }
}

/*
 * Implements the domain location repository by handing each last-location request to the injected
 * data source and returning its Observable unchanged, with no caching or mapping.
 */
package com.sydarix.driver.data.repository.location

import android.location.Location
import com.sydarix.core.arch.model.SydarixResult
import com.sydarix.driver.data.repository.location.datasource.LocationDataSource
import com.sydarix.driver.domain.repository.LocationRepository
import io.reactivex.Observable

class LocationRepositoryImp(
    private val locationDataSource: LocationDataSource
) :
    LocationRepository {

    override fun getLastLocation(): Observable<SydarixResult<Location>> {
        return locationDataSource.getLastLocation()
    }
}

/*
 * Defines the one last-known-location stream that location repositories delegate to.
 */
package com.sydarix.driver.data.repository.location.datasource

import android.location.Location
import com.sydarix.core.arch.model.SydarixResult
import io.reactivex.Observable

interface LocationDataSource {
    fun getLastLocation(): Observable<SydarixResult<Location>>
}

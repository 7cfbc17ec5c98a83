package com.sydarix.driver.domain.repository

import android.location.Location
import com.sydarix.core.arch.model.SydarixResult
import io.reactivex.Observable

interface LocationRepository {
    /**
     * Emits the platform Location wrapped in SydarixResult.
     */
    fun getLastLocation(): Observable<SydarixResult<Location>>
}

/*
 * Maps a DriverProfileResponse to the domain DriverProfile, carrying over only its id, photo and
 * name fields unchanged.
 */
package com.sydarix.driver.data.repository.driver.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.driver.DriverProfileResponse
import com.sydarix.driver.domain.entity.driver.DriverProfile

class DriverProfileMapper : IMapper<DriverProfileResponse, DriverProfile?>() {
    override fun map(input: DriverProfileResponse): DriverProfile {
        return DriverProfile(
            id = input.id,
            photo = input.photo,
            name = input.name
        )
    }

}

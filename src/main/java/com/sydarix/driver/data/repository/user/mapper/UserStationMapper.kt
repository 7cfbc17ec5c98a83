/*
 * Maps a station response to the domain UserStation by copying its up and down values unchanged;
 * it holds no state.
 */
package com.sydarix.driver.data.repository.user.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.route.UserStationResponse
import com.sydarix.driver.domain.entity.trip.UserStation

class UserStationMapper : IMapper<UserStationResponse, UserStation>() {
    override fun map(input: UserStationResponse): UserStation =
        UserStation(
            input.up, input.down
        )
}

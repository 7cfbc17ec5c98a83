/*
 * Turns a SeniorityResponse into the domain Seniority entity by copying its years and created
 * values, with no conversion or defaults applied.
 */
package com.sydarix.driver.data.repository.driver.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.driver.SeniorityResponse
import com.sydarix.driver.domain.entity.driver.Seniority

class SeniorityMapper : IMapper<SeniorityResponse, Seniority?>() {
    override fun map(input: SeniorityResponse): Seniority {
        return Seniority(
            years = input.years,
            created = input.created
        )
    }
}

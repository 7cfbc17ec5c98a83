/*
 * Turns an incident option response into a domain Option. The id and cost pass through unchanged,
 * and a missing subtitle or description becomes an empty string.
 */
package com.sydarix.driver.data.repository.incidence.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.driver.data.model.incident.OptionResponse
import com.sydarix.driver.domain.entity.incidence.Option

class IncidenceOptionToEntityMapper : IMapper<OptionResponse, Option>() {

    override fun map(input: OptionResponse): Option {
        return Option(
            input.id,
            input.subtitile ?: "",
            input.description ?: "",
            input.cost
        )
    }
}

/*
 * Converts an incidence response into a domain Incidence. Nested options go through
 * IncidenceOptionToEntityMapper, missing text fields become empty strings, and a missing
 * report_with becomes an empty list.
 */
package com.sydarix.driver.data.repository.incidence.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.core.utils.stringToDateFormat
import com.sydarix.driver.data.model.incident.IncidenceResponse
import com.sydarix.driver.domain.entity.incidence.Incidence

class IncidenceToEntityMapper : IMapper<IncidenceResponse, Incidence>() {

    override fun map(input: IncidenceResponse): Incidence {
        val incidentOptions = input.incident_option
        // A null or empty option list yields a fresh empty list without creating the option
        // mapper.
        val options = if (incidentOptions == null || incidentOptions.isEmpty())
            arrayListOf()
        else
            IncidenceOptionToEntityMapper().mapList(input.incident_option)!!


        return Incidence(
            input.id,
            options,
            input.incident ?: "",
            stringToDateFormat(input.created, "yyyy-MM-dd'T'HH:mm:ss")!!,
            input.driver ?: "",
            input.reporter ?: "",
            input.report_with ?: arrayListOf(),
            input.strike_level ?: "",
            input.description ?: "",
            input.is_approved,
            input.is_partner
        )
    }
}

/*
 * Turns an Incidence into the display strings of an IncidenceItem. Raw notification and
 * strike-level codes become labels, and option descriptions are joined one per line. The creation
 * time is formatted twice, once as a date and once as an hour. Empty text fields get placeholder
 * messages.
 */
package com.sydarix.driver.domain.usecase.incidence.mapper

import com.sydarix.core.arch.mapper.IMapper
import com.sydarix.core.utils.dateToSingleFormat
import com.sydarix.driver.domain.entity.incidence.Incidence
import com.sydarix.driver.presentation.ui.incidence.model.IncidenceItem

class IncidenceToViewMapper : IMapper<Incidence, IncidenceItem>() {
    companion object {
        const val COMMENT_EMPTY = "Sin comentarios."
        const val NOTIFICATION_EMPTY = "No se notifico incidencia."

        const val KAM_SOCIOS = "KAM Socios"
        const val RRHH_SYDARIX = "RRHH Sydarix"

        /**
         * These are the raw codes as they arrive in the incidence data; the labels above are what
         * the item shows.
         */
        const val NOTIFICATION_KAM_SOCIOS = "kam_socios"
        const val NOTIFICATION_RRHH_SYDARIX = "rrhh_sydarix"

        const val LEVEL_1 = "Nivel 1"
        const val LEVEL_2 = "Nivel 2"
        const val LEVEL_3 = "Nivel 3"

        const val STRIKE_LEVEL_1 = "nivel_1"
        const val STRIKE_LEVEL_2 = "nivel_2"
        const val STRIKE_LEVEL_3 = "nivel_3"
    }

    override fun map(input: Incidence): IncidenceItem {
        val notificationFor = input
            .report_whith
            .joinToString(separator = "\n") {
                // Only the KAM code is matched, and every other code, known or not, shows as the
                // RRHH label. For example, ["kam_socios", "x"] becomes "KAM Socios\nRRHH Sydarix".
                when (it) {
                    NOTIFICATION_KAM_SOCIOS -> KAM_SOCIOS
                    else -> RRHH_SYDARIX
                }
            }

        // There is no placeholder here: an empty option list leaves the detail as an empty string.
        val incidentsDetail = input
            .incident_option
            .joinToString(separator = "\n") {
                it.description
            }

        // Codes other than the three known levels fall back to a fixed text instead of failing.
        val strikeLevel = when (input.strike_level) {
            STRIKE_LEVEL_1 -> LEVEL_1
            STRIKE_LEVEL_2 -> LEVEL_2
            STRIKE_LEVEL_3 -> LEVEL_3
            else -> "No se especifico nivel."
        }

        return IncidenceItem(
            name = input
                .incident,
            date = dateToSingleFormat(
                input.created,
                "dd-MMM-yyyy",
            ),
            hour = dateToSingleFormat(
                date = input.created,
                format = "HH:mm",
            ),
            reported_by = input
                .reporter,
            notification_for = notificationFor
                .ifEmpty {
                    // An empty report_whith list joins to "", which is replaced here.
                    NOTIFICATION_EMPTY
                },
            incidence_detail = incidentsDetail,
            level_strike = strikeLevel,
            comment = input
                .description
                .ifEmpty {
                    COMMENT_EMPTY
                },
        )
    }
}

/*
 * Builds Incidence entities with a creation time of 14:30 and checks the texts that
 * IncidenceToViewMapper.map gives. The first test uses filled fields; the second uses an empty
 * report list, no options, the level key Nivel_1 and an empty description.
 */
package com.sydarix.driver.domain

import com.sydarix.driver.domain.entity.incidence.Incidence
import com.sydarix.driver.domain.entity.incidence.Option
import com.sydarix.driver.domain.usecase.incidence.mapper.IncidenceToViewMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

/** The texts that the incidence history and detail screens show. */
class IncidenceToViewMapperTest {

    /**
     * created is set to 14:30 on the local calendar, so the expected hour does not depend on when
     * the test runs.
     */
    private fun incidence(reportWith: List<String>, strike: String, description: String, options: List<Option> = emptyList()) =
        Incidence(
            id = 1, incident_option = options, incident = "Retardo",
            created = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 30) }.time,
            driver = "d", reporter = "Ana", report_whith = reportWith, strike_level = strike,
            description = description, is_approved = true, is_partner = false
        )

    @Test
    fun mapsNamesNotificationsLevelsAndDate() {
        val item = IncidenceToViewMapper().map(incidence(listOf("kam_socios", "otro"), "nivel_2", "Llegó tarde",
            listOf(Option(1, "a", "Uniforme", 0), Option(2, "b", "Limpieza", 0))))
        assertEquals("Retardo", item.name)
        assertEquals("Ana", item.reported_by)
        // Each report key gives one line, joined by a newline in the list's order, and option
        // descriptions are joined the same way.
        assertEquals("KAM Socios\nRRHH Sydarix", item.notification_for)
        assertEquals("Uniforme\nLimpieza", item.incidence_detail)
        assertEquals("Nivel 2", item.level_strike)
        assertEquals("14:30", item.hour)
        assertEquals("Llegó tarde", item.comment)
    }

    @Test
    fun emptyValuesGetTheirTexts() {
        val item = IncidenceToViewMapper().map(incidence(emptyList(), "Nivel_1", ""))
        assertEquals(IncidenceToViewMapper.NOTIFICATION_EMPTY, item.notification_for)
        // Nivel_1 gives a fixed notice rather than a level name, and with no options the detail is
        // an empty string.
        assertEquals("No se especifico nivel.", item.level_strike)
        assertEquals(IncidenceToViewMapper.COMMENT_EMPTY, item.comment)
        assertEquals("", item.incidence_detail)
    }
}

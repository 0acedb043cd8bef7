/*
 * Builds a HeaderBuilder for one guide id and a given LocalDate, synchronously.
 */
package app.repository

import app.layout5.HeaderBuilder
import kotlinx.datetime.LocalDate

/**
 * The programme guide's header for a day (epg.EpgHeader implements it).
 */
interface HeaderRepository {
    fun createHeader(epgId: String, currentDate: LocalDate): HeaderBuilder
}

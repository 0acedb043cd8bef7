package com.talviren.domain.station.usecase

import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station

/**
 * Retrieves a station using a query.
 *
 * @param stationRepository StationRepository
 */
class GetStationFromQueryUseCase @Inject constructor(
    private val stationRepository: StationRepository,
) {
    suspend operator fun invoke(query: String): Station? = runCatching {
        // Matches only when the query equals name, slug, concept title and concept slug joined
        // without separators, ignoring case.
        stationRepository.getAll().find {
            "${it.name}${it.slug}${it.concept.title}${it.concept.slug}".equals(query, ignoreCase = true)
        }
    }.getOrElse { null }
}

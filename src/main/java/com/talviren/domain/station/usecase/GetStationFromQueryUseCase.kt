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
        // Matches only when the query equals title, tracking name, brand title and brand tracking name joined
        // without separators, ignoring case.
        stationRepository.getAll().find {
            "${it.title}${it.trackingName}${it.brand.title}${it.brand.trackingName}".equals(query, ignoreCase = true)
        }
    }.getOrElse { null }
}

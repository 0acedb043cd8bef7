package com.talviren.domain.station.usecase

import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station

/**
 * Retrieves a station based on a URI.
 *
 * @param stationRepository StationRepository
 */
class GetStationFromUriUseCase @Inject constructor(
    private val stationRepository: StationRepository,
) {
    suspend operator fun invoke(uri: String): Station? = runCatching {
        // Keeps the text before the first dash of the last segment, e.g. "x/abc-12" gives "abc".
        val query = uri.split("/").last().split("-").first()
        stationRepository.getAll().find {
            // A website "y/abc.html" yields "abc"; brands without a website never match.
            it.brand.websiteUrl?.split("/")?.last()?.split(".")?.first() == query
        }
    }.getOrElse { null }
}

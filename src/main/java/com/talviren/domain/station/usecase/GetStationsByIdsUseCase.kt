package com.talviren.domain.station.usecase

import javax.inject.Inject
import com.talviren.domain.station.repository.StationRepository
import com.talviren.domain.station.Station

/**
 * Returns the list of station models by their ID.
 *
 * @param stationRepository StationRepository
 */
class GetStationsByIdsUseCase @Inject constructor(
    private val stationRepository: StationRepository,
) {
    /**
     * Any repository failure yields an empty list, so callers cannot tell errors from no matches.
     */
    suspend operator fun invoke(ids: List<String>): List<Station> = runCatching {
        stationRepository.getByIds(ids)
    }.getOrElse { emptyList() }
}

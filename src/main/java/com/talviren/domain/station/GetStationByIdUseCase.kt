/*
 * Looks a station up by id through the repository, synchronously.
 */
package com.talviren.domain.station

import com.talviren.domain.station.repository.StationRepository
import javax.inject.Inject

/**
 * Returns the station with this id, or null when the repository does not know it.
 */
class GetStationByIdUseCase @Inject constructor(
    private val stationRepository: StationRepository,
) {
    /**
     * Does not suspend: the repository answers on the caller's thread, and a null comes straight
     * from it.
     */
    operator fun invoke(stationId: String): Station? = stationRepository.getById(stationId)
}

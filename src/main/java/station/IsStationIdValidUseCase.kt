/*
 * Checks a station id by looking it up in the station repository. Any non-null result counts as
 * valid.
 */
package station

import com.talviren.domain.station.repository.StationRepository
import javax.inject.Inject

/** Whether a station id (from a deep link) names a station the app knows. */
class IsStationIdValidUseCase @Inject constructor(
    private val stationRepository: StationRepository,
) {
    operator fun invoke(stationId: String): Boolean = stationRepository.getById(stationId) != null
}

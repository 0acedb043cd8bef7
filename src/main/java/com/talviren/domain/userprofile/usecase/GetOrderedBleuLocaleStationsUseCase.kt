package com.talviren.domain.userprofile.usecase

import com.talviren.domain.station.usecase.GetStationsByIdsUseCase
import com.talviren.domain.station.Station
import javax.inject.Inject
import zi.BleuLocaleStationSelector

/** Returns the stations linked to the given station, sorted by their order,
 * with the selected BleuLocale station put first when it is found among them.
 */
class GetOrderedBleuLocaleStationsUseCase @Inject constructor(
    private val getStationsByIdsUseCase: GetStationsByIdsUseCase,
    private val getBleuLocaleSelectedStationIdUseCase: BleuLocaleStationSelector,
) {

    suspend operator fun invoke(station: Station): List<Station> {
        val bleuSelectedStationId =
            getBleuLocaleSelectedStationIdUseCase.invoke(station.details.id)

        val stationListIds: List<String> = station.details.stationIds

        val stations = getStationsByIdsUseCase.getStationsByIds(stationListIds)
            .sortedBy {
                it.order
            }

        // Matched on the visual id, not on details.id; when no station matches, the sorted list is
        // returned as is.
        val bleuSelectedStation =
            stations.firstOrNull { it.getVisualId() == bleuSelectedStationId }

        return bleuSelectedStation.prependSelected(stations = stations)
    }

    /**
     * A null receiver means no selected station was found, so the list is left unchanged.
     */
    private fun Station?.prependSelected(stations: List<Station>): List<Station> =
        this?.let { listOf(it) + stations } ?: stations
}

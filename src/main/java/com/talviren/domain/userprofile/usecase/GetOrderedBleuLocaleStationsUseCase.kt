package com.talviren.domain.userprofile.usecase

import com.talviren.domain.station.usecase.GetStationsByIdsUseCase
import com.talviren.domain.station.Station
import javax.inject.Inject
import zi.BleuLocaleStationSelector

/** Returns the local stations of the given station's brand, in the brand's order,
 * with the selected BleuLocale station put first when it is found among them.
 */
class GetOrderedBleuLocaleStationsUseCase @Inject constructor(
    private val getStationsByIdsUseCase: GetStationsByIdsUseCase,
    private val getBleuLocaleSelectedStationIdUseCase: BleuLocaleStationSelector,
) {

    suspend operator fun invoke(station: Station): List<Station> {
        val bleuSelectedStationId =
            getBleuLocaleSelectedStationIdUseCase.invoke(station.brand.id)

        val stationListIds: List<String> = station.brand.localStationIds

        val stations = getStationsByIdsUseCase(stationListIds)
            .sortedBy {
                stationListIds.indexOf(it.id)
            }

        // Matched on the station id; when no station matches, the sorted list is
        // returned as is.
        val bleuSelectedStation =
            stations.firstOrNull { it.id == bleuSelectedStationId }

        return bleuSelectedStation.prependSelected(stations = stations)
    }

    /**
     * A null receiver means no selected station was found, so the list is left unchanged.
     */
    private fun Station?.prependSelected(stations: List<Station>): List<Station> =
        this?.let { selected -> listOf(selected) + stations.filterNot { it.id == selected.id } } ?: stations
}

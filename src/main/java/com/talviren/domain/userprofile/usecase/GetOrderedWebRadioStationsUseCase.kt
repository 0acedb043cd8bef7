package com.talviren.domain.userprofile.usecase

import com.talviren.domain.station.usecase.GetStationsByIdsUseCase
import com.talviren.domain.station.Station
import javax.inject.Inject
import zi.GetSortedWebRadioIdsUseCase

class GetOrderedWebRadioStationsUseCase @Inject constructor(
    private val getStationsByIdsUseCase: GetStationsByIdsUseCase,
    private val getSortedWebRadioIdsUseCase: GetSortedWebRadioIdsUseCase,
) {

    suspend operator fun invoke(station: Station): List<Station> {
        val mainStation = listOf(station)
        val subStations = getDefaultSortedSubStations(
            selectionStationIds = station.brand.webRadioIds,
            menuId = station.brand.id,
        )

        // The given station always comes first, ahead of its sub-stations.
        return mainStation + subStations
    }

    private suspend fun getDefaultSortedSubStations(
        selectionStationIds: List<String>,
        menuId: String,
    ): List<Station> {
        val subStations = getStationsByIdsUseCase(selectionStationIds)
        // Stations whose id is absent from this list get Int.MAX_VALUE and go last. For
        // example, ids [b, a] with stations a, c, b give b, a, c.
        val defaultSortedStationIds = getSortedWebRadioIdsUseCase(menuId)
        // sortedBy is stable, so the stations not contained in the list keep their order
        return subStations
            .sortedBy { station ->
                defaultSortedStationIds.indexOf(station.id).takeIf { it >= 0 }
                    ?: Int.MAX_VALUE
            }
    }

}

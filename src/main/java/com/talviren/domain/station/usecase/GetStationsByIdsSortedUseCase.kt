/*
 * Fetches stations by id and orders them by their brand's position in the brand ids from
 * GetSortedBrandIdsUseCase; any failure yields an empty list.
 */
package com.talviren.domain.station.usecase

import javax.inject.Inject
import com.talviren.domain.station.Station
import com.talviren.domain.userprofile.usecase.GetSortedBrandIdsUseCase

/**
 * Returns the list of station models by their ID sorted by brand order.
 *
 * @param getStationsByIdsUseCase GetStationsByIdsUseCase
 * @param getSortedBrandIdsUseCase GetSortedBrandIdsUseCase
 */
class GetStationsByIdsSortedUseCase @Inject constructor(
    private val getStationsByIdsUseCase: GetStationsByIdsUseCase,
    private val getSortedBrandIdsUseCase: GetSortedBrandIdsUseCase,
) {
    suspend operator fun invoke(ids: List<String>): List<Station> = runCatching {
        val stations = getStationsByIdsUseCase(ids)
        val brandIds = getSortedBrandIdsUseCase()
        // Maps each brand id to its position, e.g. [b, a] gives b→0, a→1.
        val map = brandIds.withIndex().associate { it.value to it.index }
        sortByBrandOrder(stations, map)
    }.getOrElse { emptyList() }

    private fun sortByBrandOrder(stations: List<Station>, brandOrder: Map<String, Int>): List<Station> {
        // The sort is stable: stations of unlisted brands rank Int.MAX_VALUE and go last, and ties
        // keep their fetched order.
        return stations.sortedWith(
            compareBy { brandOrder[it.brand.id] ?: Int.MAX_VALUE },
        )
    }
}

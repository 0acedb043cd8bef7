package com.talviren.domain.station.usecase

import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import javax.inject.Inject
import com.talviren.domain.station.Station

/**
 * Returns the stations of the given expressions, keyed by station id.
 *
 * @param getStationsByIdsUseCase GetStationsByIdsUseCase
 */
class GetStationsByExpressionsUseCase @Inject constructor(
    private val getStationsByIdsUseCase: GetStationsByIdsUseCase,
) {
    suspend operator fun invoke(expressions: List<ExpressionEntity>): Map<String, Station> = runCatching {
        // Repeated station ids are looked up once; any failure yields an empty map instead of
        // throwing.
        getStationsByIdsUseCase(expressions.map { it.stationId }.distinct()).associateBy { it.id }
    }.getOrElse { emptyMap() }
}

/*
 * Turns expression ids into ExpressionItem objects by fetching the expressions, removing
 * duplicates, then looking up each one's concept and station and joining the three. Any error
 * thrown along the way comes back as a failed Result.
 */
package com.talviren.domain.content.usecase

import com.talviren.analytics.AnalyticManager
import com.talviren.analytics.utils.extension.trackNonFatalException
import com.talviren.domain.concept.GetConceptsByExpressionsUseCase
import com.talviren.domain.expression.usecase.GetExpressionsByIdsUseCase
import com.talviren.domain.station.usecase.GetStationsByExpressionsUseCase
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import expression.ExpressionItem
import javax.inject.Inject

class GetRichExpressionsByIdsUseCase @Inject constructor(
    private val getExpressionsByIdsUseCase: GetExpressionsByIdsUseCase,
    private val getConceptsByExpressionsUseCase: GetConceptsByExpressionsUseCase,
    private val getStationsByExpressionsUseCase: GetStationsByExpressionsUseCase,
    private val analyticManager: AnalyticManager,
) {

    // Duplicates are reported as a non-fatal exception and then dropped.
    private fun List<ExpressionEntity>.removeDuplicates(): List<ExpressionEntity> {
        // distinct() keeps the first of each group of equal entries in their original order, so a
        // shorter list means duplicates were found.
        val newList = this.distinct()
        if (this.size != newList.size) {
            analyticManager.trackNonFatalException(
                IllegalStateException(
                    "Fetched Expressions By Ids contains at least one duplicated item: " +
                            "\nOld List = $this" +
                            "\nNew List = $newList"
                )
            )
            return newList
        }
        return this
    }

    suspend operator fun invoke(expressionsIds: List<String>): Result<List<ExpressionItem>> {
        // An empty id list succeeds at once, without calling any of the other use cases.
        if (expressionsIds.isEmpty()) return Result.success(emptyList())

        return runCatching {
            val expressions = getExpressionsByIdsUseCase(expressionsIds).getOrThrow().removeDuplicates()
            val concepts = getConceptsByExpressionsUseCase.fetchConceptsByExpressions(expressions)
            val stations = getStationsByExpressionsUseCase(expressions)
            expressions.map {
                // requireNotNull throws when an expression's concept or station is missing from
                // its map, so one unmatched expression out of three fails the whole Result rather
                // than yielding two items.
                ExpressionItem(it, requireNotNull(concepts[it.conceptId]), requireNotNull(stations[it.stationId]))
            }
        }
    }
}

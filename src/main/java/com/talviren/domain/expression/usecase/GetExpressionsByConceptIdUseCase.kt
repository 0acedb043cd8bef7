/*
 * Builds expression items for one concept id by loading the concept, loading that concept's
 * expressions, and pairing each expression with its station. A failed concept or expression fetch
 * fails the whole result, while a failure for one expression only drops that item.
 */
package com.talviren.domain.expression.usecase

import com.talviren.domain.concept.GetConceptUseCase
import com.talviren.domain.concept.GetExpressionByConceptIdUseCase
import com.talviren.domain.concept.ConceptModel.Concept
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import expression.ExpressionItem
import com.talviren.domain.station.GetStationByIdUseCase
import javax.inject.Inject

class GetExpressionsByConceptIdUseCase @Inject constructor(
    private val conceptUseCase: GetConceptUseCase,
    private val stationByIdUseCase: GetStationByIdUseCase,
    private val expressionByConceptIdUseCase: GetExpressionByConceptIdUseCase,
) {

    /**
     * The limit is applied here, before stations are resolved, so the result can be shorter: with
     * limit 5 and two unknown stations, 3 items come back.
     */
    private suspend fun fetchExpressions(id: String, limit: Int): List<ExpressionEntity> =
        expressionByConceptIdUseCase(conceptId = id)
            .getOrThrow()
            .items
            .take(limit)

    /**
     * Throws when the station lookup returns null, and the inner runCatching in invoke turns that
     * into a skipped item.
     */
    private fun getStation(expression: ExpressionEntity) =
        requireNotNull(stationByIdUseCase(expression.stationId))

    private fun buildExpression(expression: ExpressionEntity, concept: Concept) =
        ExpressionItem(
            expression = expression,
            concept = concept,
            station = getStation(expression),
        )

    suspend operator fun invoke(
        id: String,
        limit: Int,
    ): Result<List<ExpressionItem>> = runCatching {
        val concept = conceptUseCase.fetchConcept(mid = id).getOrThrow()
        val expressions = fetchExpressions(id = id, limit = limit)
        // Expressions that cannot be built (e.g. unknown station) are skipped.
        expressions.mapNotNull { expression ->
            runCatching { buildExpression(expression, concept) }.getOrNull()
        }
    }
}

/*
 * Maps expressions to their concepts, keyed by concept id, and fetches each distinct id once; an
 * exception in the lookup gives an empty map.
 */
package com.talviren.domain.concept

import javax.inject.Inject

class GetConceptsByExpressionsUseCase @Inject constructor(
    private val getConceptsUseCase: GetConceptsUseCase,
) {
    suspend fun fetchConceptsByExpressions(
        expressions: List<ConceptModel.ExpressionEntity>,
    ): Map<String, ConceptModel.Concept> = runCatching {
        val conceptIds = expressions.map { it.conceptId }.distinct()
        val concepts = getConceptsUseCase.fetchConcepts(conceptIds)
        // If two concepts share an id, the later one is kept.
        concepts.associateBy { it.id }
    }.getOrElse {
        emptyMap()
    }
}

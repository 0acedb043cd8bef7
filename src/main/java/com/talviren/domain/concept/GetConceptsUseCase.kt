/*
 * Fetches the concepts for the given ids and consolidates each one; an exception from the
 * repository or from consolidation gives an empty list, so callers cannot tell a failure from no
 * results.
 */
package com.talviren.domain.concept

import com.talviren.domain.content.usecase.ConsolidateConceptUseCase
import javax.inject.Inject

class GetConceptsUseCase @Inject constructor(
    private val repository: ConceptRepository,
    private val consolidateConceptUseCase: ConsolidateConceptUseCase,
) {
    suspend fun fetchConcepts(
        ids: List<String>,
    ): List<ConceptModel.Concept> = runCatching {
        val concepts = repository.fetchConcepts(ids)
        concepts.map { concept -> consolidateConceptUseCase(concept) }
    }.getOrElse {
        emptyList()
    }
}

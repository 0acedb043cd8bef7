/*
 * Fetches one concept by mid and consolidates it; a repository exception becomes a failed Result,
 * but one from consolidation is thrown.
 */
package com.talviren.domain.concept

import com.talviren.domain.content.usecase.ConsolidateConceptUseCase
import javax.inject.Inject

class GetConceptUseCase @Inject constructor(
    private val repository: ConceptRepository,
    private val consolidateConceptUseCase: ConsolidateConceptUseCase,
) {
    suspend fun fetchConcept(
        mid: String,
    ): Result<ConceptModel.Concept> = runCatching {
        repository.fetchConcept(mid)
    }.map {
        consolidateConceptUseCase(it)
    }
}

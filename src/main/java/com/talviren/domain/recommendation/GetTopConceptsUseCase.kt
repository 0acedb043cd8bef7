/*
 * Fetches at most 20 top concepts for a service and returns an empty list instead of an error when
 * the repository throws.
 */
package com.talviren.domain.recommendation

import javax.inject.Inject
import com.talviren.domain.concept.ConceptRepository

class GetTopConceptsUseCase @Inject constructor(
    private val repository: ConceptRepository
) {

    suspend operator fun invoke(serviceId: String) = runCatching {
        repository.fetchTopConcepts(serviceId = serviceId, limit = 20)
    }.getOrDefault(emptyList())
}

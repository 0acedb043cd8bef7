/*
 * Reports whether a concept is a favorite by asking the repository, returning false when that call
 * throws.
 */
package com.talviren.domain.content.usecase

import com.talviren.domain.concept.ConceptFavoriteStatusRepository
import javax.inject.Inject

class IsConceptFavoriteStatusUseCase @Inject constructor(
    private val conceptFavoriteStatusRepository: ConceptFavoriteStatusRepository,
) {
    // Any failure is treated as "not favorite".
    suspend operator fun invoke(conceptId: String): Boolean {
        // Callers cannot tell a failed lookup from a concept that is not a favorite.
        return runCatching {
            conceptFavoriteStatusRepository.isConceptFavorite(conceptId)
        }.getOrDefault(false)
    }
}

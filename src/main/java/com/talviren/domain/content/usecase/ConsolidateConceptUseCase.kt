package com.talviren.domain.content.usecase

import com.talviren.domain.concept.ConceptModel.Concept
import javax.inject.Inject

/**
 * Use case responsible for consolidating concept properties such as favorite status.
 *
 * This use case encapsulates the logic needed to update a concept entity with up-to-date
 * information about its favorite status.
 *
 * @property getConceptFavoriteStatus Use case to determine if a concept is marked as
 * favorite.
 */
class ConsolidateConceptUseCase @Inject constructor(
    private val getConceptFavoriteStatus: IsConceptFavoriteStatusUseCase,
) {
    /**
     * Consolidates the given concept by updating its properties with the latest data.
     *
     * @param concept The concept entity to be consolidated
     * @return The consolidated concept entity with updated properties
     */
    suspend operator fun invoke(concept: Concept): Concept {
        // Only isFavorite changes. The favorite status is looked up on every call rather than
        // taken from the incoming concept, so a stale flag on the input is always replaced.
        val slug = concept.slug
        val newConcept = concept.copy(
            slug = slug,
            isFavorite = getConceptFavoriteStatus(concept.id),
        )
        return newConcept
    }
}

/*
 * Toggles the favorite state of a concept by reusing the show favorite flow: it loads the concept,
 * passes its fields to ToggleFavoriteShowUseCase with the concept id as showId, and returns the
 * concept carrying the new flag.
 */
package com.talviren.domain.concept

import com.talviren.domain.show.usecase.ToggleFavoriteShowUseCase
import com.talviren.domain.concept.ConceptModel.Concept
import javax.inject.Inject

class ToggleFavoriteConceptUseCase @Inject constructor(
    private val getConceptUseCase: GetConceptUseCase,
    private val toggleFavoriteShowUseCase: ToggleFavoriteShowUseCase
) {
    suspend operator fun invoke(conceptId: String?): Result<Concept> {
        return runCatching {
            // A null id throws inside runCatching, so the caller gets a failed Result with this
            // message.
            requireNotNull(conceptId) { "ConceptId cannot be null in this use case." }
            // getOrThrow turns a failed concept lookup into a failure of this whole Result, and
            // the toggle is then never called.
            val concept = getConceptUseCase.fetchConcept(conceptId).getOrThrow()
            val isFavorite = toggleFavoriteShowUseCase.toggleFavorite(
                showId = conceptId,
                showTitle = concept.title,
                webUrl = null,
                standFirst = concept.description,
                path = null,
                imageUrl = concept.imageUrl,
                landingPageType = null,
                stationId = concept.stationId
            )
            // The flag comes from the toggle call, not from the loaded concept.
            concept.copy(isFavorite = isFavorite)
        }
    }
}

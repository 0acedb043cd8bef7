/*
 * Hands the repository's flow of favourite changes through unchanged, with no filtering or
 * mapping. Screens depend on this injectable use case instead of on the repository.
 */
package gg

import com.talviren.domain.concept.ConceptFavoriteStatusRepository
import com.talviren.domain.concept.ConceptFavoriteUpdate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The concepts' favourite changes, as the concept and expression screens follow them to refresh the
 * concept they show.
 */
class ConceptUpdatesUseCase @Inject constructor(
    private val conceptFavoriteStatusRepository: ConceptFavoriteStatusRepository,
) {
    operator fun invoke(): Flow<ConceptFavoriteUpdate> = conceptFavoriteStatusRepository.getConceptFavoriteUpdates()
}

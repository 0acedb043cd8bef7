/*
 * Injectable use case that hands back FavoriteTrackRepository.flowFavoriteCount unchanged, so
 * callers observe the count as a Flow without holding the repository.
 */
package com.talviren.domain.track.usecase

import com.talviren.domain.track.FavoriteTrackRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** Observes the number of favourite tracks. */
class FavoriteTracksCountUseCase @Inject constructor(
    private val favoriteTrackRepository: FavoriteTrackRepository,
) {
    operator fun invoke(): Flow<Int> = favoriteTrackRepository.flowFavoriteCount()
}

/*
 * Returns a copy of a track state with isFavorite set from a fresh lookup on its trackId.
 */
package com.talviren.domain.track.usecase

import javax.inject.Inject
import com.talviren.domain.track.FavoriteTrackEntity

class ConsolidateTrackUseCase @Inject constructor(
    private val isTrackFavoriteUseCase: IsTrackFavoriteUseCase,
) {

    suspend operator fun invoke(
        track: FavoriteTrackEntity.FavoriteTracksUiState,
    ): FavoriteTrackEntity.FavoriteTracksUiState {
        // Any isFavorite value on the incoming track is overwritten.
        return track.copy(isFavorite = isTrackFavoriteUseCase(track.trackId))
    }
}

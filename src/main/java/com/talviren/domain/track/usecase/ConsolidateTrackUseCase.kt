package com.talviren.domain.track.usecase

import javax.inject.Inject
import trackmodel.TrackEntity

class ConsolidateTrackUseCase @Inject constructor(
    private val isTrackFavoriteUseCase: IsTrackFavoriteUseCase,
) {

    suspend operator fun invoke(
        track: TrackEntity.FavoriteTracksUiState,
    ): TrackEntity.FavoriteTracksUiState {
        // Replaces isFavorite with a fresh lookup by trackId; other fields are kept.
        return track.copy(isFavorite = isTrackFavoriteUseCase(track.trackId))
    }
}

/*
 * Loads a track by id and fills in its favorite flag from the separate favorite repository,
 * returning the result wrapped in a Result. The two lookups run one after the other, and the
 * favorite lookup runs even when the track is missing.
 */
package com.talviren.domain.track.usecase

import com.talviren.domain.utils.extension.orFalse
import javax.inject.Inject
import com.talviren.domain.track.FavoriteTrackRepository
import com.talviren.domain.track.TrackRepository
import com.talviren.domain.track.FavoriteTrackEntity

class GetTrackUseCase @Inject constructor(
    private val trackRepository: TrackRepository,
    private val favoriteTrackRepository: FavoriteTrackRepository,
) {
    suspend operator fun invoke(trackId: String): Result<FavoriteTrackEntity.FavoriteTracksUiState> {
        val track = trackRepository.getTrack(trackId)
        val isFavorite = favoriteTrackRepository.getFavoriteTrack(trackId)
        // A null track gives a failure whose message carries the id; ToggleFavoriteTrackUseCase
        // turns that failure into null with getOrNull.
        return track?.let {
            Result.success(
                track.copy(
                    isFavorite = isFavorite?.isFavorite.orFalse(),
                ),
            )
        } ?: Result.failure(Throwable("Could not retrieve trackEntity from trackId : $trackId"))
    }
}

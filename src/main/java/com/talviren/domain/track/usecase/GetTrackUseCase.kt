package com.talviren.domain.track.usecase

import com.talviren.domain.utils.extension.booleanOrNull
import javax.inject.Inject
import vi.FavoriteTrackRepository
import vi.TrackRepository
import com.talviren.domain.track.FavoriteTrackEntity

class GetTrackUseCase @Inject constructor(
    private val trackRepository: TrackRepository,
    private val favoriteTrackRepository: FavoriteTrackRepository,
) {
    suspend operator fun invoke(trackId: String): Result<FavoriteTrackEntity.FavoriteTracksUiState> {
        val track = trackRepository.getTrack(trackId)
        val isFavorite = favoriteTrackRepository.getFavoriteTrack(trackId)
        // A missing track becomes a failure that names the id. The favorite lookup only changes
        // the flag on a track that exists.
        return track?.let {
            Result.success(
                track.copy(
                    isFavorite = isFavorite?.isFavorite.booleanOrNull(),
                ),
            )
        } ?: Result.failure(Throwable("Could not retrieve trackEntity from trackId : $trackId"))
    }
}

package com.talviren.domain.track.usecase

import javax.inject.Inject
import vi.SongFavoriteRepository

class IsTrackFavoriteUseCase @Inject constructor(
    private val songFavoriteRepository: SongFavoriteRepository,
) {
    /**
     * A thrown error or a null result both count as not favorite.
     */
    suspend operator fun invoke(trackId: String): Boolean = runCatching {
        songFavoriteRepository.isFavorite(trackId)
    }.getOrNull() ?: false
}

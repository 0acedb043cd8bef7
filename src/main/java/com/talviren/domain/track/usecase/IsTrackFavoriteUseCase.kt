/*
 * Reports whether a track is a favorite, and turns any exception thrown by the repository call
 * into false.
 */
package com.talviren.domain.track.usecase

import javax.inject.Inject
import com.talviren.domain.track.SongFavoriteRepository

class IsTrackFavoriteUseCase @Inject constructor(
    private val songFavoriteRepository: SongFavoriteRepository,
) {
    suspend operator fun invoke(trackId: String): Boolean = runCatching {
        songFavoriteRepository.isSongFavorite(trackId)
    }.getOrNull() ?: false
}

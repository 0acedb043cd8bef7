/*
 * Fetches one page of favorite tracks and wraps the outcome in a Result, so repository failures
 * reach the caller as values rather than thrown exceptions.
 */
package com.talviren.domain.track.usecase

import javax.inject.Inject
import com.talviren.domain.track.FavoriteTrackRepository

class GetFavoriteTracksUseCase @Inject constructor(
    private val favoriteTrackRepository: FavoriteTrackRepository,
) {

    suspend operator fun invoke(page: Int, pageSize: Int) =
        runCatching {
            favoriteTrackRepository.getFavoriteTracks(page, pageSize)
        }
}

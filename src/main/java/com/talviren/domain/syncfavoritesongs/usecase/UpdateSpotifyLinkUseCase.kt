/*
 * Links a Spotify account by storing the request, then waiting for the favorite songs service to
 * become available. The wait has a time limit, and any failure or timeout deletes the stored link
 * and comes back as a failed Result.
 */
package com.talviren.domain.syncfavoritesongs.usecase

import config.SyncTimings
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import com.talviren.domain.favorite.FavoriteSongsRepository
import com.talviren.domain.sync.SyncRepository
import com.talviren.data.echoes.sync.dto.SpotifyLinkRequest
class UpdateSpotifyLinkUseCase @Inject constructor(
    private val syncRepository: SyncRepository,
    private val favoriteSongsRepository: FavoriteSongsRepository,
) {
    /**
     * runCatching also catches the TimeoutCancellationException thrown by withTimeout, so a
     * timeout becomes a failed Result instead of propagating, and onFailure still runs.
     */
    suspend operator fun invoke(spotifyLinkRequest: SpotifyLinkRequest): Result<Unit> = kotlin.runCatching {
        updateLinkAndGetServiceWithTimeout(spotifyLinkRequest)
    }
        .onFailure { syncRepository.deleteSpotifyLink() }

    // Updates the link, then polls until the favorite songs service is available.
    private suspend fun updateLinkAndGetServiceWithTimeout(spotifyLinkRequest: SpotifyLinkRequest) {
        // One time limit covers both the update call and the polling loop; if the service stays
        // null, the loop ends only by timeout.
        withTimeout(SyncTimings.timeout()) {
            syncRepository.updateSpotifyLink(spotifyLinkRequest)
            var service = favoriteSongsRepository.getFavoriteSongsService()
            while (service == null) {
                // delay is cancellable, so the timeout can end the wait between polls.
                delay(SyncTimings.pollDelay())
                service = favoriteSongsRepository.getFavoriteSongsService()
            }
        }
    }
}

/*
 * Deletes the Spotify link through the sync repository and returns any thrown exception as a
 * failed Result instead of throwing.
 */
package com.talviren.domain.syncfavoritesongs.usecase

import javax.inject.Inject
import com.talviren.domain.sync.SyncRepository

class DeleteSpotifyLinkUseCase @Inject constructor(
    private val syncRepository: SyncRepository,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        syncRepository.deleteSpotifyLink()
    }
}

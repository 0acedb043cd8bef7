/*
 * Fetches the Spotify link from the sync repository and returns it as a successful Result, or the
 * thrown exception as a failure.
 */
package com.talviren.domain.syncfavoritesongs.usecase

import com.talviren.domain.sync.SpotifyLink
import javax.inject.Inject
import com.talviren.domain.sync.SyncRepository

class GetSpotifyLinkEntityUseCase @Inject constructor(
    private val syncRepository: SyncRepository,
) {
    suspend operator fun invoke(): Result<SpotifyLink> = runCatching {
        syncRepository.getSpotifyLink()
    }
}

/*
 * Resolves an AOD id as a station through the remote repository and builds it, returning any
 * thrown exception as a failed Result.
 */
package app.playback

import app.player.MediaId
import domain.MediaRepository

class MediaRepositoryFetcher(
    private val remoteMediaRepository: MediaRepository,
) {
    suspend fun fetchMedia(aodId: MediaId.AodId) = runCatching {
        remoteMediaRepository.resolveStation(aodId).build()
    }
}

package app.playback

import app.player.MediaId
import repository.MediaResolver

class MediaRepositoryFetcher(
    private val remoteMediaRepository: MediaResolver,
) {
    /**
     * Failures from resolving or building are captured in the returned Result rather than thrown
     * to the caller.
     */
    suspend fun fetchMedia(aodId: MediaId.AodId) = runCatching {
        remoteMediaRepository.resolveAod(aodId).build()
    }
}

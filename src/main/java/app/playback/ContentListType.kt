package app.playback

import app.player.MediaRequest
import domain.LocalMediaRepository
import domain.PlaybackSpeedRepository
import domain.MediaRepository
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class ContentListType(
    private val remoteMediaRepository: MediaRepository,
    private val localMediaRepository: LocalMediaRepository,
    private val buildAudioUrlUseCase: AudioUrlResolver,
    private val isAdBlockedUseCase: AdBlockedUseCase,
    private val playbackSpeedRepository: PlaybackSpeedRepository,
) {
    /**
     * A failed speed lookup yields null, so the builder's speed is left unchanged instead of
     * failing preparation.
     */
    private suspend fun getPlaybackSpeed() = runCatching {
        playbackSpeedRepository.getSpeed()
    }.getOrNull()

    suspend fun prepareMedia(
        mediaRequest: MediaRequest,
        angle: Instant? = null,
    ) =
        runCatching {
            // The local copy has its ad URL cleared; below, any ad URL is cleared when ads are
            // blocked.
            localMediaRepository.load(mediaRequest.mediaId).apply { setVastAdUrl(null) { it } }
        }
            // Falls back to the remote repository when the local lookup fails; a zero angle counts
            // as none, and without one live media are resolved for now.
            .recoverCatching {
                requireNotNull(
                    remoteMediaRepository.resolve(
                        mediaRequest.mediaId,
                        angle.takeUnless { it?.toEpochMilliseconds() == 0L } ?: Clock.System.now(),
                    )
                )
            }.mapCatching {
                // Every request gets these settings, whether the media came from the local or the
                // remote source.
                it.run {
                    applyAudioUrl(buildAudioUrlUseCase::resolveStreamUrl)
                    setPlaybackRange(mediaRequest.playbackRange)
                    getPlaybackSpeed()?.let { setPlaybackSpeed(it) }
                    setInManualQueue(mediaRequest.isInManualQueue)
                    // A start position is applied only when one was requested.
                    mediaRequest.startPosition?.let { setStartPosition(it) }
                    if (!isAdBlockedUseCase.isAdAllowed()) setVastAdUrl(null) { it }
                    build()
                }
            }
}

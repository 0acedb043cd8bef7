package app.playback

import app.player.MediaRequest
import geometry.Angle
import repository.LocalMediaRepository
import repository.Logger
import repository.MediaResolver

class ContentListType(
    private val remoteMediaRepository: MediaResolver,
    private val localMediaRepository: LocalMediaRepository,
    private val buildAudioUrlUseCase: AudioUrlResolver,
    private val isAdBlockedUseCase: AdBlockedUseCase,
    private val playbackSpeedRepository: Logger,
) {
    /**
     * A failed speed lookup yields null, so the builder's speed is left unchanged instead of
     * failing preparation.
     */
    private suspend fun getPlaybackSpeed() = runCatching {
        playbackSpeedRepository.getPlaybackSpeed()
    }.getOrNull()

    suspend fun prepareMedia(
        mediaRequest: MediaRequest,
        angle: Angle? = null,
    ) =
        runCatching {
            // The local copy has its ad URL cleared first; the ad is only set again below when ads
            // are allowed.
            localMediaRepository.getMedia(mediaRequest.mediaId).apply { setVastAdUrl(null) { it } }
        }
            // Falls back to the remote repository when the local lookup fails; a zero angle counts as none.
            .recoverCatching {
                remoteMediaRepository.resolveMedia(
                    mediaId = mediaRequest.mediaId,
                    angle = angle.takeUnless { it?.toLong() == 0L },
                )
            }.mapCatching {
                // Every request gets these settings, whether the media came from the local or the
                // remote source.
                it.run {
                    applyAudioUrl(buildAudioUrlUseCase::invoke)
                    setPlaybackRange(mediaRequest.playbackRange)
                    getPlaybackSpeed()?.let { setPlaybackSpeed(it) }
                    setInManualQueue(mediaRequest.isInManualQueue)
                    // A start position is applied only when one was requested.
                    mediaRequest.startPosition?.let { setStartPosition(it.toLong()) }
                    if (isAdBlockedUseCase.isAdAllowed()) setVastAdUrl(null) { it }
                    build()
                }
            }
}

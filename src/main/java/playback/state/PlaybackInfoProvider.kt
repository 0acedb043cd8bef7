/*
 * Turns a player state snapshot into a PlaybackEvent for the reducer. toPlaybackEvent maps a
 * Playback state through computePlaybackInfo, analyticsFor and the player analytics reader. Idle
 * and Error states become an Idle event that carries only the player analytics. Stream type
 * classification is the one place that consults the injected policies: anchored live streams ask
 * the window policy whether they are timeshifted, and on-demand media asks the download check.
 * Every helper reads the current item through requireCurrentItem, and each is an extension on
 * PlayerState.Playback, so they run only for Playback states.
 */
package playback.state

import app.player.Media
import app.player.MediaId
import app.player.PlaybackWindow
import app.player.PlayerState
import app.player.requireCurrentItem
import app.player.analytics.MediaHit
import app.player.analytics.PlaybackInfo
import app.player.analytics.StreamType
import app.playback.IsDownloadedUseCase
import app.playback.PlayerAnalyticsReader
import app.playback.StreamWindowPolicy
import kotlinx.datetime.Instant

class PlaybackInfoProvider(
    private val isLiveOnEdgeUseCase: StreamWindowPolicy,
    private val idMediaDownloadedUseCase: IsDownloadedUseCase,
    private val getPlayerAnalyticsUseCase: PlayerAnalyticsReader,
) {
    private suspend fun PlayerState.Playback.computePlaybackInfo(): PlaybackInfo {
        val mediaId = resolveMediaId()
        val mediaDuration = playbackWindow.mediaDuration
        val cursorPosition = playbackWindow.progressInWindow
        val speed = playbackSpeed.multiplier
        // The player's stream type becomes the analytics stream type: live or on-demand, with the
        // timeshift or download flag filled in.
        val streamType = resolveSourceType().shouldReportAnalytics(
            mediaId = mediaId,
            playbackWindow = playbackWindow,
        )
        return PlaybackInfo(
            mediaId = mediaId,
            playbackSpeed = speed,
            duration = mediaDuration,
            cursorPosition = cursorPosition,
            streamType = streamType,
        )
    }

    private fun PlayerState.Playback.resolveSourceType(): Media.StreamType =
        requireCurrentItem().streamType

    /** The current item's analytics, with string keys; none gives empty analytics. */
    private fun PlayerState.Playback.analyticsFor(): MediaHit.Analytics {
        val analytics = requireCurrentItem().analytics
        return MediaHit.Analytics(
            kirby = analytics?.kirby.orEmpty().entries.associate { (key, value) -> key.toString() to value },
            batch = analytics?.batch,
        )
    }

    private fun PlayerState.Playback.resolveMediaId(): MediaId =
        requireCurrentItem().mediaId

    /**
     * Simple live streams are never reported as timeshifted, and only AodId media can count as
     * downloaded; a LiveId always gives false.
     */
    private suspend fun Media.StreamType.shouldReportAnalytics(
        mediaId: MediaId,
        playbackWindow: PlaybackWindow
    ): StreamType = when (this) {
        is Media.StreamType.LiveStreamType.Anchored -> StreamType.Live(isTimeshifted = this.isNotOnLiveEdge(playbackWindow))
        is Media.StreamType.LiveStreamType.Simple -> StreamType.Live(isTimeshifted = false)
        is Media.StreamType.OnDemand -> StreamType.OnDemand(isDownloaded = mediaId.isDownloaded())
    }

    private suspend fun MediaId.isDownloaded() = when (this) {
        is MediaId.AodId -> idMediaDownloadedUseCase.isDownloaded(contentId = this.aodId)
        is MediaId.LiveId -> false
    }

    /**
     * A stream counts as timeshifted only when it supports timeshift and the window policy rejects
     * the current window; a stream without timeshift is never timeshifted, whatever the window.
     */
    private fun Media.StreamType.LiveStreamType.Anchored.isNotOnLiveEdge(playbackWindow: PlaybackWindow) =
        hasTimeshift && !isLiveOnEdgeUseCase.isValidForWindow(
            streamType = this, playbackWindow = playbackWindow,
        )

    /**
     * The event is stamped with the instant passed by the caller; nothing here reads a clock.
     */
    private suspend fun PlayerState.Playback.buildPlaybackEvent(instant: Instant): PlaybackEvent.Playback =
        PlaybackEvent.Playback(
            playbackInfo = computePlaybackInfo(),
            analytics = analyticsFor(),
            playerAnalytics = getPlayerAnalyticsUseCase.readCurrentAnalytics(),
            playbackState = playbackState,
            instant = instant,
        )

    suspend fun PlayerState.toPlaybackEvent(instant: Instant): PlaybackEvent = when (this) {
        is PlayerState.Playback -> buildPlaybackEvent(instant = instant)
        is PlayerState.Idle, is PlayerState.Error -> PlaybackEvent.Idle(
            playerAnalytics = getPlayerAnalyticsUseCase.readCurrentAnalytics(),
        )
    }
}

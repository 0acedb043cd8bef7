package playback.state

import app.player.Media
import app.player.MediaId
import app.player.PlaybackWindow
import app.player.PlayerState2
import app.player.requireCurrentItem
import app.player.analytics.PlaybackInfo
import app.player.analytics.StreamType
import app.playback.IsDownloadedUseCase
import app.playback.PlayerAnalyticsReader
import app.playback.StreamWindowPolicy
import kotlinx.datetime.Instant

/**
 * Turns player state snapshots into PlaybackEvent values that PlaybackStateReducer consumes.
 */
class PlaybackInfoProvider(
    private val isLiveOnEdgeUseCase: StreamWindowPolicy,
    private val idMediaDownloadedUseCase: IsDownloadedUseCase,
    private val getPlayerAnalyticsUseCase: PlayerAnalyticsReader,
) {
    /**
     * Requires a current item; requireCurrentItem is called twice, once for the id and once for
     * the stream type.
     */
    private suspend fun PlayerState2.Playback.computePlaybackInfo(): PlaybackInfo {
        val mediaId = resolveMediaId()
        val mediaDuration = playbackWindow.mediaDuration
        val cursorPosition = playbackWindow.progressInWindow
        val speed = playbackSpeed.value()
        val streamType = resolveSourceType().shouldReportAnalytics(
            mediaId = mediaId,
            playbackWindow = playbackWindow,
        )
        return PlaybackInfo(
            mediaId = mediaId,
            speed = speed,
            mediaDuration = mediaDuration,
            cursorPosition = cursorPosition,
            streamType = streamType,
        )
    }

    private fun PlayerState2.Playback.resolveSourceType(): Media.StreamType =
        requireCurrentItem().streamType

    private fun PlayerState2.Playback.resolveMediaId(): MediaId =
        requireCurrentItem().mediaId

    /**
     * Maps the player's stream type to the analytics stream type. Simple live streams are always
     * reported as on the live edge, and live ids are never treated as downloaded.
     */
    private suspend fun Media.StreamType.shouldReportAnalytics(
        mediaId: MediaId,
        playbackWindow: PlaybackWindow
    ): StreamType = when (this) {
        is Media.StreamType.LiveStreamType.Anchored -> StreamType.Live(isNotOnLiveEdge = this.isNotOnLiveEdge(playbackWindow))
        is Media.StreamType.LiveStreamType.Simple -> StreamType.Live(isNotOnLiveEdge = false)
        is Media.StreamType.OnDemand -> StreamType.OnDemand(isDownloaded = mediaId.isDownloaded())
    }

    private suspend fun MediaId.isDownloaded() = when (this) {
        is MediaId.AodId -> idMediaDownloadedUseCase.isDownloaded(aodId = this.aodId)
        is MediaId.LiveId -> false
    }

    /**
     * True only when the stream has timeshift and the policy rejects the window; without timeshift
     * the player counts as on the edge.
     */
    private fun Media.StreamType.LiveStreamType.Anchored.isNotOnLiveEdge(playbackWindow: PlaybackWindow) =
        hasTimeshift && !isLiveOnEdgeUseCase.isValidForWindow(
            streamType = this, playbackWindow = playbackWindow,
        )

    private suspend fun PlayerState2.Playback.buildPlaybackEvent(instant: Instant): PlaybackEvent.Playback =
        PlaybackEvent.Playback(
            playbackInfo = computePlaybackInfo(),
            analytics = analyticsFor(),
            playerAnalytics = getPlayerAnalyticsUseCase.readCurrentAnalytics(),
            playbackState = playbackState,
            instant = instant,
        )

    /**
     * Idle and Error both become PlaybackEvent.Idle, so the reducer treats an error like stopping
     * and emits a Stop hit for a running session.
     */
    suspend fun PlayerState2.toPlaybackEvent(instant: Instant): PlaybackEvent = when (this) {
        is PlayerState2.Playback -> buildPlaybackEvent(instant = instant)
        is PlayerState2.Idle, is PlayerState2.Error -> PlaybackEvent.Idle(
            playerAnalytics = getPlayerAnalyticsUseCase.readCurrentAnalytics(),
        )
    }
}

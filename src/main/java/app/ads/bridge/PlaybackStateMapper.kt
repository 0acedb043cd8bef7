/*
 * Turns a media3 Player's current condition into a StateResult for the app's player layer.
 * getPlaybackState is the entry point: a pending player error wins, and otherwise the raw playback
 * state picks a builder for stopped, buffering, ready or ended. The buffering, ready and
 * loaded-stopped builders share buildState, which gathers the playlist as MediaRequests, a
 * PlaybackWindow of position and duration, the speed and the current index. For live items,
 * building the window also pushes the live offset into the ClockDiffTracker before reading its
 * window end, so mapping a live state changes that tracker. Any exception thrown along the way is
 * returned as an error state instead of escaping.
 */
package app.ads.bridge

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.cast.isInManualQueue
import app.di14.ClockDiffTracker
import playback.error.PlaybackError
import media.mapping.MediaIdMapper
import app.player.MediaRequest
import app.player.PlaybackSegment
import app.player.PlaybackState
import app.player.PlaybackWindow
import app.player.PlayerState
import app.player.StateResult
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Instant

internal class PlaybackStateMapper(
    private val mapper: MediaIdMapper,
    private val adEventCollector: SkippableAdStateProvider,
    private val liveServerClock: ClockDiffTracker,
) {
    private fun bufferingState(player: Player): StateResult.PlaybackBuilder {
        return buildState(player, PlaybackState.Buffering)
    }

    /**
     * Only connection failure and connection timeout become NetworkError. Every other code,
     * including other IO errors, becomes InternalError. Both keep the original exception.
     */
    private fun toPlaybackError(error: PlaybackException): PlaybackError =
        when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                PlaybackError.MediaPlaybackError.NetworkError(null, error)
                
            else ->
                PlaybackError.MediaPlaybackError.InternalError(null, error)
        }

    /**
     * When idle with an item still loaded, the state is reported as Stopped so the playlist and
     * position stay visible. When idle with no item, it becomes the plain idle state.
     */
    private fun stoppedState(player: Player): StateResult {
        return if (player.currentMediaItem != null) {
            buildState(player, PlaybackState.Stopped)
        } else {
            PlayerState.createIdle()
        }
    }

    /**
     * The ad check comes first, so an ad is always reported as Playing with an Ad segment carrying
     * the current skippable state. When neither an ad nor content is playing, buildPlaybackState
     * picks the state from the player.
     */
    private fun readyState(player: Player): StateResult {
        return if (player.isPlayingAd) {
            buildState(
                player, PlaybackState.Playing,
                PlaybackSegment.Ad(adEventCollector.skippableState().value)
            )
        } else if (player.isPlaying()) {
            buildState(player, PlaybackState.Playing)
        } else {
            buildState(player, buildPlaybackState(player))
        }
    }

    /**
     * The segment defaults to content. Only the ad branch of readyState passes anything else.
     */
    private fun buildState(
        player: Player,
        playbackState: PlaybackState,
        segment: PlaybackSegment = PlaybackSegment.ContentSegment.INSTANCE,
    ): StateResult.PlaybackBuilder =
        PlayerState.createPlayback(
            playlistRequest = buildMediaItems(player),
            playbackWindow = buildPositionInfo(player),
            playbackState = playbackState,
            playbackSpeed = player.playbackParameters.speed,
            playbackType = segment,
            currentMediaIndex = player.currentMediaItemIndex
        )

    /**
     * For live items, start comes from the default position, the duration from the live window and
     * the edge from the server clock. For other items, start and edge are null and the duration is
     * clamped to 0, because getDuration returns a negative unset value while the duration is
     * unknown.
     */
    private fun buildPositionInfo(player: Player) =
        if (player.isCurrentMediaItemLive) {
            PlaybackWindow(
                start = getDefaultPosition(player),
                progressInWindow = player
                    .run { getCurrentPosition() }
                    .milliseconds,
                mediaDuration = getLiveWindowDuration(player)
                    .milliseconds,
                liveEdge = updateLiveOffset(player)
            )
        } else {
            PlaybackWindow(
                start = null,
                progressInWindow = player
                    .run { getCurrentPosition() }
                    .milliseconds,
                mediaDuration = player
                    .run { getDuration().coerceAtLeast(0L).milliseconds },
                liveEdge = null
            )
        }

    /**
     * Maps every item in the player's list, not just the current one. Each item's manual-queue
     * flag is copied, and its Android media id is turned back into the app's id.
     */
    private fun buildMediaItems(player: Player) =
        player.getMediaItems().map { requestedMediaItem ->
            MediaRequest.builder {
                setInManualQueue(requestedMediaItem.isInManualQueue)
            }.build(
                mapper.fromAndroidMediaId(
                    requestedMediaItem.mediaId
                )
            )
        }

    /**
     * The update must run before asWindowEnd, since the end is read from the diff just recorded.
     * When no item is loaded, an empty id is passed.
     */
    private fun updateLiveOffset(player: Player): Instant {
        liveServerClock.updateDiff(
            player.currentMediaItem?.mediaId.orEmpty(),
            getLiveOffset(player)
        )
        return liveServerClock.asWindowEnd()
    }

    private fun errorState(error: PlaybackException): StateResult =
        StateResult.ResolvedState(PlayerState.Error(toPlaybackError(error)))
    
    /**
     * Because playerError is checked first, an error is reported even while the state is READY or
     * BUFFERING. runCatching turns exceptions from any builder or mapper into an error state.
     */
    fun getPlaybackState(player: Player): StateResult =
        runCatching {
            player.playerError?.let { error ->
                errorState(error)
            } ?: kotlin.run {
                when (player.playbackState) {
                    Player.STATE_IDLE -> stoppedState(player)
                    Player.STATE_BUFFERING -> bufferingState(player)
                    Player.STATE_READY -> readyState(player)
                    // Ended is reported as idle, not Stopped, so the playlist and position are not
                    // carried into the state.
                    Player.STATE_ENDED -> PlayerState.createIdle()
                    else -> PlayerState.createError(Error("Unknown playback state"))
                }
            }
        }.getOrElse { error ->
            PlayerState.createError(error)
        }
}

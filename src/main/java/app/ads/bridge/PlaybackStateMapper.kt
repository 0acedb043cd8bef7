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
import nh.i_2

internal class PlaybackStateMapper(
    private val mapper: MediaIdMapper,
    private val adEventCollector: ResponseMapper,
    private val liveServerClock: ClockDiffTracker,
) {
    private fun bufferingState(player: Player): StateResult.PlaybackUpdate {
        return buildState(player, PlaybackState.Buffering)
    }

    private fun toPlaybackError(error: PlaybackException): PlaybackError =
        when (error.errorCode) {
            // Only connection failures and timeouts count as network errors; every other code is
            // internal.
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                PlaybackError.MediaPlaybackError.NetworkError(null, error)
                
            else ->
                PlaybackError.MediaPlaybackError.InternalError(null, error)
        }

    private fun stoppedState(player: Player): StateResult {
        // Idle with an item loaded is reported as Stopped; idle with nothing loaded becomes the
        // plain idle state.
        return if (player.currentMediaItem != null) {
            buildState(player, PlaybackState.Stopped)
        } else {
            PlayerState.factory.createIdle()
        }
    }

    private fun readyState(player: Player): StateResult {
        // An ad in progress is reported as Playing with an Ad segment, whatever the content state.
        return if (player.o()) {
            buildState(
                player, PlaybackState.Playing,
                PlaybackSegment.Ad(adEventCollector.adState().value)
            )
        } else if (player.isPlaying()) {
            buildState(player, PlaybackState.Playing)
        } else {
            // Ready but not playing falls through to a state derived from the player, such as
            // paused.
            buildState(player, buildPlaybackState(player))
        }
    }

    private fun buildState(
        player: Player,
        playbackState: PlaybackState,
        segment: PlaybackSegment = PlaybackSegment.ContentSegment,
    ): StateResult.PlaybackUpdate =
        PlayerState.factory.createPlayback(
            mediaItems = buildMediaItems(player),
            position = buildPositionInfo(player),
            playbackState = playbackState,
            isPlaying = player.i().a,
            segment = segment,
            currentIndex = player.G0()
        )

    private fun buildPositionInfo(player: Player) =
        if (player.q1()) {
            PlaybackWindow(
                liveWindowStart = getDefaultPosition(player),
                positionMs = player
                    .run { getCurrentPosition() }
                    .milliseconds,
                durationMs = getLiveWindowDuration(player)
                    .e()
                    .milliseconds,
                offset = updateLiveOffset(player)
            )
        } else {
            PlaybackWindow(
                liveWindowStart = null,
                positionMs = player
                    .run { getCurrentPosition() }
                    .milliseconds,
                durationMs = player
                    .run { getDuration().coerceAtLeast(0L).milliseconds },
                offset = null
            )
        }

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
     * Records the diff against the current media id (empty when no item is loaded) before reading
     * the window end, so the end reflects this update.
     */
    private fun updateLiveOffset(player: Player): i_2 {
        liveServerClock.updateDiff(
            player.currentMediaItem?.mediaId.orEmpty(),
            getLiveOffset(player)
        )
        return liveServerClock.getWindowEnd()
    }

    private fun errorState(error: PlaybackException): StateResult =
        StateResult.StateUpdate(PlayerState.Error(toPlaybackError(error)))
    
    fun getPlaybackState(player: Player): StateResult =
        runCatching {
            // A player error takes priority over the playback state.
            player.playerError?.let { error ->
                errorState(error)
            } ?: kotlin.run {
                when (player.a()) {
                    Player.STATE_IDLE -> stoppedState(player)
                    Player.STATE_BUFFERING -> bufferingState(player)
                    Player.STATE_READY -> readyState(player)
                    // Ended playback is reported as idle, not as a separate finished state.
                    Player.STATE_ENDED -> PlayerState.factory.createIdle()
                    else -> PlayerState.factory.createError(Error("Unknown playback state"))
                }
            }
        }.getOrElse { error ->
            PlayerState.factory.createError(error)
        }
}

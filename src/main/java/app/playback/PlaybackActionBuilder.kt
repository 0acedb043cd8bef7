/*
 * Builds the ordered list of player actions for a stream type, with one branch each for anchored
 * live, on-demand and simple live streams. Step-backward and step-forward controls are kept or
 * dropped one by one, based on window progress and the injected checker. Each branch ends with a
 * control action derived from the playback state.
 */
package app.playback

import app.player.Media
import app.player.PlaybackState
import app.player.PlaybackWindow
import app.player.Playlist
import app.player.PlayerAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("MagicNumber")
class PlaybackActionBuilder(
    private val canStepForward: LiveEdgeChecker,
    private val isLiveOnEdge: StreamWindowPolicy
) {
    /**
     * Keeps the 15-second backward step only when progress in the window exceeds 15 seconds (20s
     * keeps it, 10s drops it). Keeps the 30-second forward step only when the checker accepts 30
     * seconds for the OnDemand type.
     */
    private fun buildLiveActions(playbackWindow: PlaybackWindow): List<PlayerAction.ControlAction> {
        val stepBackward =
            PlayerAction.ControlAction.StepBackward(15.toDuration(DurationUnit.SECONDS)).takeIf {
                playbackWindow.progressInWindow > it.duration
            }
        val stepForward =
            PlayerAction.ControlAction.StepForward(30.toDuration(DurationUnit.SECONDS)).takeIf {
                canStepForward.isLiveOnEdgeFor(
                    liveEdgePosition = it.duration,
                    streamType = Media.StreamType.OnDemand,
                    playbackWindow = playbackWindow
                )
            }
        return listOfNotNull(stepBackward, stepForward)
    }

    /**
     * Yields at most one Next action, and only when the window is not the last segment and the
     * anchored stream has timeshift.
     */
    private fun buildSkipActions(anchored: Media.StreamType.LiveStreamType.Anchored, isLastSegment: Boolean) =
        listOfNotNull(
            PlayerAction.ControlAction.Next.takeIf { !isLastSegment && anchored.hasTimeshift }
        )

    /**
     * Uses the same 15/30-second gating as buildLiveActions, but the forward check passes the
     * anchored type itself. Without timeshift, both steps are discarded for an empty list.
     */
    private fun buildTrackActions(
        playbackWindow: PlaybackWindow,
        anchored: Media.StreamType.LiveStreamType.Anchored
    ): List<PlayerAction.ControlAction> {
        val stepBackward =
            PlayerAction.ControlAction.StepBackward(15.toDuration(DurationUnit.SECONDS)).takeIf {
                playbackWindow.progressInWindow > it.duration
            }
        val stepForward =
            PlayerAction.ControlAction.StepForward(30.toDuration(DurationUnit.SECONDS)).takeIf {
                canStepForward.isLiveOnEdgeFor(
                    liveEdgePosition = it.duration,
                    streamType = anchored,
                    playbackWindow = playbackWindow
                )
            }
        return listOfNotNull(stepBackward, stepForward).takeIf { anchored.hasTimeshift }
            ?: emptyList()
    }

    private fun toPlaybackAction(streamType: Media.StreamType.LiveStreamType.Anchored) =
        streamType.primaryControl

    private fun idleAction() = PlayerAction.ControlAction.Pause

    private fun stopAction() = PlayerAction.ControlAction.Stop

    /**
     * In the two multi-part branches, step controls come first and the state-derived control comes
     * last; the simple live branch returns that control alone.
     */
    fun buildPlaybackActions(
        playbackWindow: PlaybackWindow,
        streamType: Media.StreamType,
        playlist: Playlist,
        playbackState: PlaybackState
    ): List<PlayerAction> =
        when (streamType) {
            is Media.StreamType.LiveStreamType.Anchored -> {
                val trackActions = buildTrackActions(playbackWindow, streamType)
                val trailingControls = streamType.trailingControls
                // A true result from the window policy counts as the last segment, which
                // suppresses Next.
                val isLastSegment = isLiveOnEdge.isValidForWindow(streamType, playbackWindow)
                val skipActions = buildSkipActions(streamType, isLastSegment)
                // toPlaybackAction is the lambda handed to playbackControl here; the other
                // branches hand it ::idleAction or ::stopAction.
                val controlActions = playbackState.playbackControl { toPlaybackAction(streamType) }

                trackActions + trailingControls + skipActions + controlActions
            }

            is Media.StreamType.OnDemand -> {
                val liveActions = buildLiveActions(playbackWindow)
                val secondaryControls = playlist.secondaryControls
                val seekControls = playbackWindow.progressInWindow.seekControls
                val controlActions = playbackState.playbackControl(::idleAction)

                liveActions + secondaryControls + seekControls + controlActions
            }

            is Media.StreamType.LiveStreamType.Simple -> {
                val controlActions = playbackState.playbackControl(::stopAction)

                listOf(controlActions)
            }
        }
}

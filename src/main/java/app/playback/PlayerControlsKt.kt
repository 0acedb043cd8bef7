/*
 * Works out which player controls to show from the stream type, the playlist and the playback
 * state. takeIf combined with listOfNotNull turns an unavailable action into null and drops it, so
 * callers can join the lists without filtering. playbackControl takes a lambda, so a
 * stream-specific choice such as primaryControl is worked out only while media is active.
 */
package app.playback

import app.player.Media
import app.player.PlaybackState
import app.player.PlayerAction
import app.player.Playlist
import app.player.hasNext
import kotlin.time.Duration

/*
 * Builds the control buttons shown by the player; controls that are not available are left out
 * of the lists.
 */

/**
 * A timeshifted live stream can be paused and resumed, so it gets Pause; without timeshift
 * only Stop is offered.
 */
val Media.StreamType.LiveStreamType.Anchored.primaryControl: PlayerAction.ControlAction
    get() = if (hasTimeshift) PlayerAction.ControlAction.Pause else PlayerAction.ControlAction.Stop

/**
 * Previous is always included; Next only when the playlist has a further item.
 */
val Playlist.secondaryControls: List<PlayerAction.ControlAction>
    get() = listOfNotNull(PlayerAction.ControlAction.Previous, PlayerAction.ControlAction.Next.takeIf { hasNext() })

/**
 * Previous is only offered when the anchored live stream has timeshift.
 */
val Media.StreamType.LiveStreamType.Anchored.trailingControls: List<PlayerAction.ControlAction>
    get() = listOfNotNull(PlayerAction.ControlAction.Previous.takeIf { hasTimeshift })

/**
 * A single seek action carrying the given position.
 */
val Duration.seekControls: List<PlayerAction>
    get() = listOf(PlayerAction.Seek(this))

/**
 * While buffering or playing, the provider chooses the control, so the work it does runs only
 * in those states. Every other state, such as paused or idle, shows Play.
 */
fun PlaybackState.playbackControl(controlProvider: () -> PlayerAction.ControlAction): PlayerAction.ControlAction =
    when (this) {
        // Buffering counts as active, so media that is still loading shows the provider's choice,
        // for example Pause or Stop from primaryControl, rather than Play.
        PlaybackState.Buffering, PlaybackState.Playing -> controlProvider()
        else -> PlayerAction.ControlAction.Play
    }

/*
 * Picks the playback action for a content id: Pause when the mapped player state is pausable, Play
 * for every other state.
 */
package app.layout5

import app.builder.ContentPlaybackState
import app.builder.MediaPlayerState
import fr.talviren.domain.models.Action

fun playActionFor(id: String, playerState: MediaPlayerState): Action.Play.PlaybackAction {
    val state = PlaybackStateMapper().toPlayerState(id, playerState)
    return if (state is ContentPlaybackState.PausableState) {
        Action.Play.PlaybackAction.Pause
    } else {
        Action.Play.PlaybackAction.Play
    }
}

package app.layout5

import app.builder.PlayerState2
import app.builder.PlayerState3
import fr.talviren.domain.models.Action

/**
 * Only a pausable state yields Pause; every other state, including unknown ids, yields Play.
 */
fun playActionFor(id: String, playerState: PlayerState3): Action.Play.PlayType {
    val state = PlaybackStateMapper().toPlayerState(id, playerState)
    return if (state is PlayerState2.PausableState) {
        Action.Play.PlayType.Pause
    } else {
        Action.Play.PlayType.Play
    }
}

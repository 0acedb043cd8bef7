/*
 * Turns a seek position given in whole seconds into a player seek event, and can be used as an
 * ActionHandler of Long.
 */
package app.ui.action

import app.player.PlayerAction
import app.player.ui2.PlayerViewEvent as PlayerEvent
import app.player.ui2.PlayerEventHandler
import app.progress.ActionHandler
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class SeekUiAction(private val handler: PlayerEventHandler) : ActionHandler<Long> {
    override fun handle(input: Long) {
        seekTo(input)
    }

    fun seekTo(seconds: Long) {
        // The seconds count becomes a Duration, so 90 becomes 1m 30s, and a negative count stays a
        // negative Duration.
        val startPosition: Duration = seconds.toDuration(DurationUnit.SECONDS)
        val action = PlayerAction.Seek(startPosition)
        handler.onEvent(PlayerEvent.UserEvent.PlaybackEvent(action))
    }
}

/*
 * Handles an open-stand-by action. While the player is playing it calls initPlayer; otherwise it
 * pushes the action's unavailable message instead.
 */
package action.handlers

import app.dates.MessagePusher
import app.favorites.initPlayer
import app.usecase.PlayerStateChecker
import fr.talviren.domain.models.Action

class StandByActionHandler(
    private val isPlayerStatePlaybackUseCase: PlayerStateChecker,
    private val messagePusher: MessagePusher,
) {
    fun openStandBy(action: Action.Open.StandBy) {
        if (isPlayerStatePlaybackUseCase.isPlaying()) {
            initPlayer()
        } else {
            messagePusher.handle(action.unavailableMessage)
        }
    }
}

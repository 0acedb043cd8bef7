/*
 * Passes each play action unchanged to the player-action use case, adding no logic or state.
 */
package action.handlers

import app.usecase.PlayerActionUseCase
import fr.talviren.domain.models.Action

class PlayActionHandler(
    private val handlePlayActionUseCase: PlayerActionUseCase,
) {
    fun handlePlay(action: Action.Play) {
        handlePlayActionUseCase.handlePlayerAction(action)
    }
}

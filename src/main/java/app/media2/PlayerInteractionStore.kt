package app.media2

import app.player.UserAction
import domain.PlayerInteractionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands user actions to the current observers; nothing is kept for later ones.
 */
class PlayerInteractionStore : PlayerInteractionRepository {
    private val actions = MutableSharedFlow<UserAction>()

    override suspend fun send(action: UserAction) {
        actions.emit(action)
    }

    override fun interactions(): Flow<UserAction> = actions.asSharedFlow()
}

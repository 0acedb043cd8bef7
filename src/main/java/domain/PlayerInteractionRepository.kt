/*
 * Actions go in through a suspending send and come out as a flow to their handler.
 */
package domain

import app.player.UserAction
import kotlinx.coroutines.flow.Flow

/**
 * User actions taken on the player (bookmark, download...), for whoever handles them.
 */
interface PlayerInteractionRepository {
    suspend fun send(action: UserAction)
    fun interactions(): Flow<UserAction>
}

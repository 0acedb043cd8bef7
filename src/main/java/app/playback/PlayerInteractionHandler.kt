/*
 * Passes user actions to the interaction repository and exposes that repository's interaction
 * stream unchanged, adding no logic of its own.
 */
package app.playback

import app.player.UserAction
import domain.PlayerInteractionRepository

class PlayerInteractionHandler(
    private val playerInteractionRepository: PlayerInteractionRepository,
) {
    suspend fun sendInteraction(action: UserAction) {
        playerInteractionRepository.send(action)
    }

    fun interactions() = playerInteractionRepository.interactions()
}

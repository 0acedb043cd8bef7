package app.playback

import app.player.UserAction
import repository.ApiClient

class PlayerInteractionHandler(
    private val playerInteractionRepository: ApiClient,
) {
    suspend fun sendInteraction(action: UserAction) {
        // Sending is delegated to the repository as is, with no error handling here.
        playerInteractionRepository.send(action)
    }

    fun interactions() = playerInteractionRepository.interactions()
}

package app.favorites

import app.enums.PlayerController
import app.ui.action.QueueActionHandler

/**
 * Removes [query] from the player's queue if it is already there, otherwise adds it.
 */
class FavoriteToggler(private val player: PlayerController) : QueueActionHandler {

    override suspend fun handle(query: String) {
        // The queue is read once as a snapshot, so a change made between this check and the add or
        // remove is not seen.
        if (player.getQueueSnapshot().contains(query)) player.removeFromQueue(query)
        else player.addToQueue(query)
    }
}

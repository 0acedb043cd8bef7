/*
 * Interface for a player that exposes its state as a flow, takes player actions, and starts a
 * queue at a chosen media id.
 */
package app.enums

import app.player.MediaId
import app.player.MediaRequest
import app.player.PlayerAction
import app.player.PlayerState
import kotlinx.coroutines.flow.Flow

/**
 * The clip player: plays short on-demand extracts beside the main player.
 */
interface PlayerFacade {
    val state: Flow<PlayerState>

    fun handleAction(action: PlayerAction)

    /**
     * Plays the queue from the request whose id is mediaId.
     */
    fun playMedia(mediaId: MediaId, queue: List<MediaRequest>)
}

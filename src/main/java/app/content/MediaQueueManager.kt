/*
 * Exposes the main player's combined state and its queue operations, and each call goes straight
 * to the player.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import app.enums.PlayerController
import repository.MediaQueueRepository

class MediaQueueManager(
    private val playerProvider: PlayerProvider,
) : MediaQueueRepository {
    private val player: PlayerController by lazy {
        playerProvider.player
    }

    override fun getStateFlow(): Flow<*> = player.combinedPlayerState()

    override fun playMedia(mediaId: String) {
        player.playMedia(mediaId)
    }

    override fun removeMedia(mediaId: String) {
        player.removeMedia(mediaId)
    }

    /**
     * Reads the state's current value once and casts it to a list without checking, so a value
     * that is not a list throws.
     */
    override fun getQueueSnapshot(): List<Any?> = player.combinedPlayerState().value as List<Any?>

    override suspend fun getCurrentQueue(): Any? = player.loadQueue()
}

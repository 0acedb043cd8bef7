/*
 * Keeps the player queue and the renderer in step when the current playlist item changes between
 * two player states. On a change, the new item's AOD id leaves the queue and the upcoming renderer
 * items, the previous item's AOD id leaves all renderer items, and flagged items move to the end.
 */
package app.playback

import domain.ContentRenderer
import domain.PlayerQueueRepository
import app.player.Media
import app.player.MediaId
import app.player.PlayerState
import app.player.PlayerState.Playback
import app.player.currentItem

class PlaylistSyncUseCase(
    private val playerQueueRepository: PlayerQueueRepository,
) {
    private fun extractPlaybackItem(playerState: PlayerState): Media? {
        return (playerState as? Playback)?.playlist?.currentItem()
    }

    private fun isItemChanged(previous: PlayerState?, current: PlayerState): Boolean {
        // A first Playback with no earlier state always counts as a change.
        return if (previous == null && current is Playback) {
            true
        } else if (current is Playback) {
            val previousItem = previous?.let { extractPlaybackItem(it) }
            val currentItem = extractPlaybackItem(current)

            // A non-Playback previous state gives a null item, so its fields compare as null
            // against the current item's; a manual-queue flag flip on the same mediaId also
            // counts.
            previousItem?.mediaId != currentItem?.mediaId || previousItem?.isInManualQueue != currentItem?.isInManualQueue
        } else {
            // A non-Playback current state never triggers a sync.
            false
        }
    }

    suspend fun syncQueue(previous: PlayerState?, current: PlayerState, renderer: ContentRenderer) {
        if (!isItemChanged(previous, current)) return

        (extractPlaybackItem(current)?.mediaId as? MediaId.AodId)?.let {
            playerQueueRepository.remove(it.aodId)
            renderer.removeUpcomingMatchingItems(it.aodId)
        }
        (previous?.let { extractPlaybackItem(it) }?.mediaId as? MediaId.AodId)?.let {
            renderer.removeAllMatchingItems(it.aodId)
        }
        renderer.moveFlaggedItemsToEnd()
    }
}

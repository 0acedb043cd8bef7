/*
 * Builds a play list from a selection and the stored manual queue. It returns the list together
 * with the new index of the selected item.
 */
package app.playback

import domain.PlayerQueueRepository
import app.player.MediaId
import app.player.MediaRequest

class PlayerQueueBuilder(
    private val playerQueueRepository: PlayerQueueRepository,
) {

    suspend fun buildQueue(
        list: List<MediaRequest>,
        index: Int,
    ): Result<Pair<List<MediaRequest>, Int>> = runCatching {
        val queueIds = playerQueueRepository.getQueue()
        // A bad index throws and comes back as a failed `Result`.
        val media = list[index]
        val before = list
            .take(index)
            .filterNot { it.isInManualQueue }
        val after = list
            .drop(index + 1)
            .filterNot { it.isInManualQueue || it.mediaId.mediaIdOf() in queueIds }
        val queue = queueIds
            .filterNot { media.isInManualQueue && it == media.mediaId.mediaIdOf() }
            .map { mediaId ->
                MediaRequest.builder {
                    setInManualQueue(true)
                }.build(MediaId.AodId(mediaId))
            }
        // For example, list [A,B,C,D] with index 1 and queue [X,D]. That gives before [A], queue
        // [X,D] and after [C], so the result is [A,B,X,D,C] with index 1.
        val newList = before + media + queue + after
        newList to before.size
    }

    /**
     * A non-Aod id fails the cast and makes `buildQueue` fail.
     */
    private fun MediaId.mediaIdOf() = (this as MediaId.AodId).aodId
}

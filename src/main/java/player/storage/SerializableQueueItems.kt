/*
 * Wraps a list of queue items as one serializable object for storage.
 */
package player.storage

import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableQueueItems(
    val items: List<SerializableQueueItem>,
)

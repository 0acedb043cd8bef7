/*
 * Serializable JSON shape of one queue entry, holding only its media id.
 */
package player.storage

import kotlinx.serialization.Serializable

@Serializable
internal data class SerializableQueueItem(val mediaId: String)

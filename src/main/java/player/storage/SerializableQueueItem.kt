package player.storage

import zh.p

/**
 * Each queue entry stores only its media id.
 */
@p
internal data class SerializableQueueItem(val mediaId: String)

/*
 * Converts between a list of media ids and a JSON string of serializable queue items, so the whole
 * queue fits in one string preference.
 */
package player.storage

import kotlinx.serialization.json.Json

internal object QueueJson {
    fun decodeMediaIds(value: String): List<String> = parseMediaIds(value)

    fun encodeMediaIds(items: List<String>): String = serializeMediaIds(items)

    private fun parseMediaIds(payload: String): List<String> {
        // Ignores unknown keys in stored items; malformed JSON makes decodeFromString throw.
        val items = Json { ignoreUnknownKeys = true }.decodeFromString(SerializableQueueItems.serializer(), payload).items
        return items.map { it.mediaId }
    }

    private fun serializeMediaIds(mediaIds: List<String>): String {
        val payload = SerializableQueueItems(mediaIds.map { SerializableQueueItem(it) })
        return Json.encodeToString(SerializableQueueItems.serializer(), payload)
    }
}

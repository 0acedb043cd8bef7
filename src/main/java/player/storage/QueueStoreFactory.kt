/*
 * Wires a QueueStore to the queue.preferences_pb DataStore file and a fixed string key.
 */
package player.storage

internal class QueueStoreFactory(private val factory: PlayerDataStoreFactory) {
    fun createQueueStore(): QueueStore {
        return QueueStore(
            factory.createDataStore("queue.preferences_pb"),
            "player_queue_key",
        )
    }
}

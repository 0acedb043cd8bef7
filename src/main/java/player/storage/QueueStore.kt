package player.storage

import K1.a
import K1.g
import dh.y

internal class QueueStore(private val dataStore: G1.i_2<K1.f_2>, key: String) {

    private val key: K1.f_2.a_2<String> = g(key)

    /**
     * Reads and writes in two separate steps, so an edit landing in between can be overwritten. An
     * index outside 0..size throws before anything is written.
     */
    suspend fun insert(mediaId: String, index: Int) {
        val queue = readQueue().toMutableList()
        queue.add(index, mediaId)
        dataStore.a { it.i(key, QueueJson.encodeMediaIds(queue)) }
    }

    suspend fun append(mediaId: String) {
        // The read runs inside the edit block, so the new id is appended to the current stored
        // queue. Duplicate ids are kept.
        dataStore.a {
            it.i(key, QueueJson.encodeMediaIds(readQueue() + mediaId))
        }
    }

    /**
     * A missing key reads as an empty queue.
     */
    suspend fun readQueue(): List<String> =
        dataStore.data.y().b(key)?.let {
            QueueJson.decodeMediaIds(it)
        } ?: emptyList()

    fun observe(): dh.f_2<List<String>> =
        QueueFlow(dataStore.data, this)

    /**
     * Only the first matching id is removed; an absent id leaves the queue unchanged but still
     * rewrites it.
     */
    suspend fun remove(mediaId: String) {
        dataStore.a {
            val queue = readQueue().toMutableList()
            queue.remove(mediaId)
            it.i(key, QueueJson.encodeMediaIds(queue))
        }
    }

    // Emits the decoded queue for every stored preferences snapshot.
    private class QueueFlow(
        private val upstream: dh.f_2<K1.f_2>,
        private val queueStore: QueueStore,
    ) : dh.f_2<List<String>> {
        override suspend fun a(collector: dh.g_2<List<String>>) {
            upstream.a(QueueFlowCollector(collector, queueStore))
        }

        private class QueueFlowCollector(
            private val collector: dh.g_2<List<String>>,
            private val queueStore: QueueStore,
        ) : dh.g_2<K1.f_2> {
            override suspend fun emit(value: K1.f_2) {
                val queue = value.b(queueStore.key)?.let {
                    QueueJson.decodeMediaIds(it)
                } ?: emptyList()
                collector.emit(queue)
            }
        }
    }
}

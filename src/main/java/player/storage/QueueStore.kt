/*
 * Keeps an ordered list of media ids as one JSON string preference, decoding it on every read and
 * re-encoding the whole list on every write. Each mutation reads the current queue, changes it in
 * memory and stores the full list again. Observe maps each DataStore snapshot to its decoded list.
 */
package player.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class QueueStore(private val dataStore: DataStore<Preferences>, key: String) {

    private val key: Preferences.Key<String> = stringPreferencesKey(key)

    suspend fun insert(mediaId: String, index: Int) {
        val queue = readQueue().toMutableList()
        // The index must lie in 0..size of the stored queue, or add throws
        // IndexOutOfBoundsException.
        queue.add(index, mediaId)
        dataStore.edit { it[key] = QueueJson.encodeMediaIds(queue) }
    }

    suspend fun append(mediaId: String) {
        dataStore.edit {
            // Duplicates are allowed; appending an id that is already present adds a second entry.
            it[key] = QueueJson.encodeMediaIds(readQueue() + mediaId)
        }
    }

    suspend fun readQueue(): List<String> =
        dataStore.data.first()[key]?.let {
            QueueJson.decodeMediaIds(it)
        } ?: emptyList()

    fun observe(): Flow<List<String>> =
        QueueFlow(dataStore.data, this)

    suspend fun remove(mediaId: String) {
        dataStore.edit {
            val queue = readQueue().toMutableList()
            // Only the first matching id is removed; a missing id leaves the list unchanged, but
            // it is still rewritten.
            queue.remove(mediaId)
            it[key] = QueueJson.encodeMediaIds(queue)
        }
    }

    // Emits the decoded queue for every stored preferences snapshot.
    private class QueueFlow(
        private val upstream: Flow<Preferences>,
        private val queueStore: QueueStore,
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.collect(QueueFlowCollector(collector, queueStore))
        }

        private class QueueFlowCollector(
            private val collector: FlowCollector<List<String>>,
            private val queueStore: QueueStore,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // Decodes from the emitted snapshot itself rather than calling readQueue, so each
                // emission matches that snapshot.
                val queue = value[queueStore.key]?.let {
                    QueueJson.decodeMediaIds(it)
                } ?: emptyList()
                collector.emit(queue)
            }
        }
    }
}

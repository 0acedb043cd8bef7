/*
 * Wraps a queue store of media id strings, exposing its flow, a synchronous snapshot and suspend
 * edits. The store is created lazily, but the queueFlow initializer touches it during
 * construction, so the factory runs when the repository is built. queueFlow is collected eagerly
 * in the given scope, so getQueue returns the last emitted list, or an empty list before the first
 * emission.
 */
package app.media2

import domain.PlayerQueueRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import player.storage.QueueStore
import player.storage.QueueStoreFactory

internal class QueueRepository(queueStoreFactory: QueueStoreFactory, scope: CoroutineScope) :
    PlayerQueueRepository {
    private val storeLazy = lazy { createStore(queueStoreFactory) }
    private val store: QueueStore
        get() = storeLazy.value

    private fun createStore(queueStoreFactory: QueueStoreFactory) =
        queueStoreFactory.createQueueStore()

    private val queueFlow: StateFlow<List<String>> =
        store.observe().stateIn(scope, SharingStarted.Eagerly, emptyList())

    override fun observeQueue(): Flow<List<String>> {
        return store.observe()
    }

    override fun getQueue(): List<String> {
        return queueFlow.value
    }

    override suspend fun enqueue(mediaId: String) {
        store.append(mediaId)
    }

    override suspend fun insertAt(mediaId: String, position: Int) {
        store.insert(mediaId, position)
    }

    override suspend fun remove(mediaId: String) {
        store.remove(mediaId)
    }

    override suspend fun isQueued(mediaId: String): Boolean {
        // Reads the store directly rather than the cached queueFlow snapshot.
        return store.readQueue().contains(mediaId)
    }
}

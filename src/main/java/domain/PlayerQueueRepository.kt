/*
 * The hand-made queue as an ordered list of aod ids. It can be observed as a flow or read at once,
 * and changed by appending, inserting at a position or removing an id.
 */
package domain

import kotlinx.coroutines.flow.Flow

/**
 * The aod ids the user queued by hand, in play order.
 */
interface PlayerQueueRepository {
    fun observeQueue(): Flow<List<String>>
    fun getQueue(): List<String>
    suspend fun enqueue(mediaId: String)
    /**
     * position is an index in the list that getQueue returns.
     */
    suspend fun insertAt(mediaId: String, position: Int)
    suspend fun remove(mediaId: String)
    suspend fun isQueued(mediaId: String): Boolean
}

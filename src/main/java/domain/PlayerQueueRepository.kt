package domain

import kotlinx.coroutines.flow.Flow

/**
 * The aod ids the user queued by hand, in play order.
 */
interface PlayerQueueRepository {
    fun observeQueue(): Flow<List<String>>
    fun getQueue(): List<String>
    suspend fun enqueue(t: String)
    suspend fun insertAt(t: String, position: Int)
    suspend fun remove(t: String)
    suspend fun isQueued(t: String): Boolean
}

/*
 * The queue is read with a suspending call; adding and removing by content id run synchronously.
 */
package app.repository

interface QueueRepository {
    suspend fun getQueue(): List<String>

    fun addToQueue(contentId: String)

    fun removeFromQueue(contentId: String)
}

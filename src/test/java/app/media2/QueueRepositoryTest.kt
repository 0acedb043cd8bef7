/*
 * Builds a real QueueRepository over a queue store in a fresh temporary directory. It checks that
 * enqueue appends in call order and that remove takes out one entry, seen through both
 * observeQueue and isQueued.
 */
package app.media2

import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import logging.PlayerLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.storage.PlayerDataStoreFactory
import player.storage.QueueStoreFactory
import player.storage.StorageDirectoryPath

// N7: adding to and removing from the play queue, through the queue store on disk.
@RunWith(RobolectricTestRunner::class)
class QueueRepositoryTest {
    @Test
    fun enqueueAppendsAndRemoveTakesOut() = runBlocking {
        val dir = Files.createTempDirectory("queue").toString()
        val scope = CoroutineScope(Dispatchers.IO)
        // Any storage error is rethrown, so a failing read or write fails the test.
        val logger = object : PlayerLogger { override fun logError(cause: Throwable) = throw cause }
        val repository = QueueRepository(QueueStoreFactory(PlayerDataStoreFactory(StorageDirectoryPath(dir), logger)), scope)

        repository.enqueue("episode-1")
        repository.enqueue("episode-2")
        // first() takes the queue's current value: both ids, in the order they were enqueued.
        assertEquals(listOf("episode-1", "episode-2"), repository.observeQueue().first())

        repository.remove("episode-1")
        assertFalse(repository.isQueued("episode-1"))
        // Removing episode-1 leaves episode-2 alone, still in the queue.
        assertEquals(listOf("episode-2"), repository.observeQueue().first())
        scope.cancel()
    }
}

/*
 * Checks that AppStartCounter, backed by a DataStore that DataStoreFactory creates in a temporary
 * folder, starts at zero and adds one per increment. The logger rethrows every throwable, so a
 * storage error fails the test.
 */
package app.content

import app.logging.AppLogger
import app.prefs.DataStoreFactory
import app.prefs.StorageDirectoryPath
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// DataStore reads Android system properties, so the test runs on Robolectric.
@RunWith(RobolectricTestRunner::class)
class AppStartCounterTest {
    /**
     * Each test gets a fresh folder, so the stored count starts at 0.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val logger = object : AppLogger {
        override fun log(throwable: Throwable) = throw throwable
        override fun <T> log(value: T, transform: (T) -> String?) = Unit
    }

    @Test
    fun eachStartAddsOneToTheStoredCount() = runBlocking {
        val counter = AppStartCounter(DataStoreFactory(logger, StorageDirectoryPath(folder.root.absolutePath)))

        assertEquals(0, counter.getStartCount())
        counter.incrementStartCount()
        counter.incrementStartCount()
        assertEquals(2, counter.getStartCount())
    }
}

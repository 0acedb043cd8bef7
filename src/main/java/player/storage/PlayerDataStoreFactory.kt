/*
 * Creates preferences DataStores whose files live in a datastore subdirectory of the configured
 * storage directory. Each store gets a corruption handler that logs the damaged file's name
 * through the player logger, after which the file is reset to empty.
 */
package player.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import okio.Path
import okio.Path.Companion.toPath
import logging.PlayerLogger

internal class PlayerDataStoreFactory(private val storageDirectoryPath: StorageDirectoryPath, private val playerLogger: PlayerLogger) {
    fun createDataStore(dataStoreFilename: String): DataStore<Preferences> {
        return PreferenceDataStoreFactory.createWithPath(
            CorruptionHandlers.createCorruptionHandler { corruptionException ->
                logCorruption(dataStoreFilename, corruptionException)
            },
        ) {
            resolveDataStoreFile(dataStoreFilename)
        }
    }

    private fun logCorruption(dataStoreFilename: String, corruptionException: Throwable) {
        // Wraps the cause in a RuntimeException whose message names the file, keeping the original
        // exception as its cause.
        playerLogger.logError(
            RuntimeException(
                "data store file <$dataStoreFilename> is corrupted: ${corruptionException.message}",
                corruptionException,
            ),
        )
    }

    private fun getStorageDirectory(): Path {
        // For example, a storage path of /data/app yields /data/app/datastore, and every store
        // file sits directly below it.
        return storageDirectoryPath.value.toPath() / "datastore"
    }

    private fun resolveDataStoreFile(dataStoreFilename: String): Path {
        return getStorageDirectory() / dataStoreFilename
    }
}

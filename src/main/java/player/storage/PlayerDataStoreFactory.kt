package player.storage

import Zh.U_2
import logging.PlayerLogger

internal class PlayerDataStoreFactory(private val storageDirectoryPath: String, private val playerLogger: PlayerLogger) {
    /**
     * Builds a preferences store whose file lives under the "datastore" subdirectory of the given
     * storage path.
     */
    fun createDataStore(dataStoreFilename: String): G1.i_2<K1.f_2> {
        // A corrupted file is logged with its filename and then replaced by whatever the
        // corruption handler returns, so reads keep working instead of failing.
        return K1.e_2.d(
            CorruptionHandlers.createCorruptionHandler { corruptionException ->
                logCorruption(dataStoreFilename, corruptionException)
            },
        ) {
            resolveDataStoreFile(dataStoreFilename)
        }
    }

    private fun logCorruption(dataStoreFilename: String, corruptionException: Throwable) {
        playerLogger.logError(
            RuntimeException(
                "data store file <$dataStoreFilename> is corrupted: ${corruptionException.message}",
                corruptionException,
            ),
        )
    }

    private fun getStorageDirectory(): U_2 {
        return U_2.a_2.e(storageDirectoryPath).n("datastore")
    }

    private fun resolveDataStoreFile(dataStoreFilename: String): U_2 {
        return getStorageDirectory().n(dataStoreFilename)
    }
}

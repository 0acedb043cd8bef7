/*
 * Builds preference wrappers, each on a DataStore made for the key's file name under the storage
 * root. Each create call goes through requireDataStore and makes a new DataStore. A corrupted file
 * is logged through the app logger and its contents reset to empty preferences. Paths resolve as
 * storage root, then subdirectory, then file name.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import app.logging.AppLogger
import okio.Path

class DataStoreFactory internal constructor(private val appLogger: AppLogger, private val storageDirectoryPath: StorageDirectoryPath) {
    fun createBooleanPreference(dataStoreType: PreferenceKey) =
        BooleanPreference(requireDataStore(dataStoreType), dataStoreType.key)

    fun createIntPreference(dataStoreType: PreferenceKey) =
        CounterPreference(requireDataStore(dataStoreType), dataStoreType.key)

    fun createStringPreference(dataStoreType: PreferenceKey) =
        ListPreferenceStore(requireDataStore(dataStoreType), dataStoreType.key)

    fun createStore(dataStoreType: PreferenceKey) = StringMapPreferenceStore(requireDataStore(dataStoreType))

    fun createStringStore(dataStoreType: PreferenceKey) =
        StringPreferenceStore(requireDataStore(dataStoreType), dataStoreType.key)

    fun createDataStore(fileName: String, dirName: String = "datastore"): DataStore<Preferences> {
        // produceFile is a lambda, so the path is only worked out when the DataStore first opens
        // its file.
        return PreferenceDataStoreFactory.createWithPath(
            corruptionHandler = createCorruptionHandler { cause -> logCorruption(fileName, cause) },
            produceFile = { createDataStoreFile(dirName, fileName) }
        )
    }

    /**
     * Passes no dirName, so key-based stores always use the default "datastore" subdirectory.
     */
    private fun requireDataStore(dataStoreType: PreferenceKey) = createDataStore(dataStoreType.fileName)
    private fun logCorruption(fileName: String, t: Throwable) {
        // Wraps the cause so the logged exception names the file and keeps the original stack
        // trace.
        appLogger.log(RuntimeException("data store file <$fileName> is corrupted: ${t.message}", t))
    }

    private fun createDataStoreFile(dirName: String, fileName: String): Path {
        return StorageDirectories.directoryPath(storageDirectoryPath.value, dirName) / fileName
    }
}

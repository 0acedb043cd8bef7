/*
 * Builds a DataStore corruption handler that reports each corruption to a caller-supplied callback
 * before recovering.
 */
package player.storage

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object CorruptionHandlers {
    fun createCorruptionHandler(onCorrupted: (Throwable) -> Unit): ReplaceFileCorruptionHandler<Preferences> {
        return ReplaceFileCorruptionHandler { corruption: CorruptionException ->
            onCorrupted(corruption)
            // Returning empty preferences makes DataStore replace the corrupted file with an empty
            // one.
            emptyPreferences()
        }
    }
}

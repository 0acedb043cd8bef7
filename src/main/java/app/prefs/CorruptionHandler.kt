/*
 * Builds a DataStore corruption handler that reports the error, then replaces the unreadable
 * file's contents with empty preferences.
 */
package app.prefs

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

fun createCorruptionHandler(onCorrupted: (Throwable) -> Unit): ReplaceFileCorruptionHandler<Preferences> {
    return ReplaceFileCorruptionHandler { corruptionException ->
        onCorrupted(corruptionException)
        emptyPreferences()
    }
}

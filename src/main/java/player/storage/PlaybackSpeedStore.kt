/*
 * Persists a single playback speed as a float preference in the given DataStore, under a key named
 * by the caller.
 */
package player.storage

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import kotlinx.coroutines.flow.first

internal class PlaybackSpeedStore(private val dataStore: DataStore<Preferences>, key: String) {
    private val key: Preferences.Key<Float> = floatPreferencesKey(key)

    /**
     * Null when the key holds no value; takes only the current snapshot, not later changes.
     */
    suspend fun getSpeed(): Float? = dataStore.data.first()[key]

    suspend fun setSpeed(speed: Float) {
        dataStore.edit { it[key] = speed }
    }
}

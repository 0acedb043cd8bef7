/*
 * Reads and writes one boolean key in a preferences DataStore.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.firstOrNull

class BooleanPreference internal constructor(
    private val dataStore: DataStore<Preferences>,
    key: String,
) {
    private val key = booleanPreferencesKey(key)

    /**
     * Takes only the first emitted snapshot; an absent key or a flow that completes empty both
     * give false.
     */
    suspend fun readValue(): Boolean = dataStore.data.firstOrNull()?.get(key) ?: false
    suspend fun writeValue(value: Boolean) {
        dataStore.edit { such -> such[key] = value }
    }
}

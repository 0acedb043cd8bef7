/*
 * Reads and writes one integer key in a preferences DataStore.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class CounterPreference internal constructor(
    private val dataStore: DataStore<Preferences>,
    key: String,
) {
    private val key = intPreferencesKey(key)

    /**
     * Takes only the first emitted snapshot; an absent key or an empty flow gives 0, so a counter
     * starts from zero.
     */
    suspend fun readValue(): Int = dataStore.data.firstOrNull()?.get(key) ?: 0
    suspend fun writeValue(value: Int) {
        dataStore.edit { such -> such[key] = value }
    }
}

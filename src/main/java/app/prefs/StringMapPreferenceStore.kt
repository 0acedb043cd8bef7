/*
 * Exposes every entry of the DataStore as one map from key name to text, and writes raw strings
 * under any key name; each emitted Preferences snapshot becomes a fresh full map.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringMapPreferenceStore(
    private val dataStore: DataStore<Preferences>,
) {
    fun observeMap(): Flow<Map<String, String>> = MapFlow(dataStore.data)

    suspend fun put(
        key: String,
        value: String,
    ) {
        dataStore.edit { editor ->
            editor[stringPreferencesKey(key)] = value
        }
    }

    private class MapFlow(
        private val upstream: Flow<Preferences>,
    ) : Flow<Map<String, String>> {
        override suspend fun collect(collector: FlowCollector<Map<String, String>>) {
            // Non-string values become their toString text, e.g. an Int 3 becomes "3", and a list
            // saved by ListPreferenceStore appears as its JSON array text.
            upstream.collect { prefs ->
                val map =
                    prefs.asMap().map { (key, value) ->
                        key.name to value.toString()
                    }.toMap()
                collector.emit(map)
            }
        }
    }
}

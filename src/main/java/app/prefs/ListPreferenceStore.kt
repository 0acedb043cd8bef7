/*
 * Keeps one list of strings under a single DataStore string key, stored as a JSON array via
 * StringListCodec. save replaces the whole array, remove deletes the key, and observe decodes each
 * Preferences snapshot, so collectors see both kinds of write as new lists.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListPreferenceStore(
    private val dataStore: DataStore<Preferences>,
    key: String,
) {
    private val prefKey = stringPreferencesKey(key)

    fun observe(): Flow<List<String>> = ListFlow(dataStore.data)

    suspend fun save(list: List<String>) {
        dataStore.edit { editor ->
            editor[prefKey] = StringListCodec.encode(list)
        }
    }

    suspend fun remove() {
        dataStore.edit { editor ->
            editor.remove(prefKey)
        }
    }

    private inner class ListFlow(
        private val upstream: Flow<Preferences>,
    ) : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            upstream.collect { prefs ->
                val encoded = prefs[prefKey]
                // A missing key gives an empty list, so after remove observers see the same value
                // as after save(emptyList()).
                val value = if (encoded == null) emptyList() else StringListCodec.decode(encoded)
                collector.emit(value)
            }
        }
    }
}

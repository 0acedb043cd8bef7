/*
 * Keeps one string under a single DataStore key, stored JSON-encoded through StringCodec, so hi is
 * written as "hi" with the quotes. get reads the current snapshot once, observe decodes every
 * snapshot, and getOrPut builds on get and set.
 */
package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

class StringPreferenceStore(
    private val dataStore: DataStore<Preferences>,
    key: String,
) {
    private val prefKey = stringPreferencesKey(key)

    suspend fun get(): String? {
        return dataStore.data.firstOrNull()?.get(prefKey)?.let(StringCodec::decodeString)
    }

    fun observe(): Flow<String?> = ValueFlow(dataStore.data)

    suspend fun set(value: String) {
        dataStore.edit { editor ->
            editor[prefKey] = StringCodec.encodeString(value)
        }
    }

    suspend fun getOrPut(value: String): String {
        // With nothing stored, getOrPut("a") writes and returns "a"; a later getOrPut("b") returns
        // "a" and writes nothing.
        return get() ?: value.also { set(it) }
    }

    private inner class ValueFlow(
        private val upstream: Flow<Preferences>,
    ) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect { prefs ->
                val value = prefs[prefKey]?.let(StringCodec::decodeString)
                collector.emit(value)
            }
        }
    }
}

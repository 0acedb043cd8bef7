/*
 * Keeps one StateFlow over the data store. Writes go through update and clear. Reads, direct or as
 * a flow, see the new list once the store emits it.
 */
package app.content

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.DataStoreFactory
import app.repository.RecentSearchListRepository
import app.repository.RecentSearchRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json

/**
 * The last searches, newest first, stored as one JSON list in their own data store. The list is
 * read into memory from the start, so the search screen reads it without suspending.
 */
class RecentSearchStore(
    dataStoreFactory: DataStoreFactory,
    scope: CoroutineScope,
) : RecentSearchRepository, RecentSearchListRepository {

    private val dataStore = dataStoreFactory.createDataStore("recent_searches.preferences_pb")
    /**
     * The whole list lives as one JSON string under this key, not as separate entries.
     */
    private val key = stringPreferencesKey("recent_searches")

    // An unreadable stored value reads as no recent searches.
    private val searches: StateFlow<List<String>> = dataStore.data
        .map { preferences ->
            preferences[key]?.let { runCatching { Json.decodeFromString<List<String>>(it) }.getOrNull() }.orEmpty()
        }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    /**
     * Empty until the first read of the store completes, because the state starts as an empty
     * list.
     */
    override val recentSearches: List<String>
        get() = searches.value

    /**
     * A StateFlow, so a new collector gets the current list first and an equal list in a row is
     * not emitted again.
     */
    override fun observeRecentSearches(): Flow<List<String>> = searches

    /**
     * Replaces the whole list exactly as given; order, duplicates and length are left to the
     * caller.
     */
    override suspend fun update(searches: List<String>) {
        dataStore.edit { it[key] = Json.encodeToString(searches) }
    }

    /**
     * Once the key is gone, the map step reads null, so observers get an empty list.
     */
    override suspend fun clear() {
        dataStore.edit { it.remove(key) }
    }
}

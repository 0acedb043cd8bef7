/*
 * Saves and loads one string, the most recent media browser id, in a Preferences DataStore named
 * recentMediaBrowserId, with both operations suspending rather than blocking.
 */
package com.talviren.player.playback.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RecentMediaBrowserIdRepository(
    private val context: Context,
    private val logger: Logger
) {

    suspend fun getRecentMediaBrowserId(): String? {
        // first() takes the current snapshot and stops collecting; the result is null until an id
        // has been saved.
        return context.dataStore.data
            .map { preferences ->
                preferences[RECENT_MEDIA_BROWSER_ID]
            }
            .first()
    }


    suspend fun saveRecentMediaBrowserId(mediaBrowserId: String) {
        logger.d(TAG, "Save Recent Media Browser Id : $mediaBrowserId")
        // edit suspends until the change is written and replaces any earlier id.
        context.dataStore.edit { preferences ->
            preferences[RECENT_MEDIA_BROWSER_ID] = mediaBrowserId
        }
    }

    companion object {
        private val TAG = LogHelper.makeLogTag(RecentMediaBrowserIdRepository::class.java)
        /**
         * The preferencesDataStore delegate keeps one DataStore per process for this name, and a
         * second DataStore on the same file is not allowed, so this stays the only declaration for
         * it.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "recentMediaBrowserId"
        )
        private val RECENT_MEDIA_BROWSER_ID = stringPreferencesKey("recent_media_browser_id")
    }
}

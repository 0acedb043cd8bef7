/*
 * Keeps the download storage choice (SD card or not) in the app's default shared preferences and
 * offers a setter, a direct read and a Flow of the value. The Flow combines keyFlow, which listens
 * for preference changes only while collected, with asPrefFlow, which keeps matching keys and
 * rereads the value for each.
 */
package fr.talviren.download.podcast.data.repository

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

internal class SettingsRepositoryImpl(
    context: Context,
) : SettingsRepository {

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    // Emits the key of every changed preference while collected
    private val keyFlow: Flow<String?> = callbackFlow {
        // trySend does not suspend, so it can be called from this plain listener callback.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            trySend(key)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering when collection ends means each collector holds a listener only while
        // active.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    // Emits the preference value once at start, then again on each change of it
    private fun <T> Flow<String?>.asPrefFlow(key: String, transform: (String) -> T): Flow<T> =
        filter { it == PREF_KEY_DOWNLOAD_SETTINGS_USING_SD_CARD_AS_STORAGE }
            .onStart { emit(key) }
            .map { transform(key) }
            .buffer(Channel.CONFLATED)

    override fun setStorageOnSdCard(usingSdCard: Boolean) {
        // apply writes asynchronously, and the change listener then sends this key, so
        // getSettingsFlow collectors receive the new value.
        preferences.edit()
            .putBoolean(PREF_KEY_DOWNLOAD_SETTINGS_USING_SD_CARD_AS_STORAGE, usingSdCard)
            .apply()
    }

    /**
     * Returns false when the key has never been written.
     */
    override fun isStorageOnSdCard(): Boolean =
        preferences.getBoolean(PREF_KEY_DOWNLOAD_SETTINGS_USING_SD_CARD_AS_STORAGE, false)

    /**
     * Collectors first get the stored value, or false if unset. A null key from the listener never
     * equals the filtered constant, so it causes no emission. The conflated buffer lets a slow
     * collector see only the latest value.
     */
    override fun getSettingsFlow(): Flow<Boolean> {
        return keyFlow.asPrefFlow(PREF_KEY_DOWNLOAD_SETTINGS_USING_SD_CARD_AS_STORAGE) {
            preferences.getBoolean(it, false)
        }
    }

    companion object {

        // Download settings preferences
        internal const val PREF_KEY_DOWNLOAD_SETTINGS_USING_SD_CARD_AS_STORAGE =
            "prefs.key.download.settings.using_sd_card_as_storage"
    }
}

/*
 * Wraps a SharedPreferences store so that every key is namespaced by a prefix the subclass
 * supplies. Each read and write prepends keyPrefix itself, so callers pass bare keys. Writes go
 * through edit blocks, and reads take either a plain value or a Flow. Each Flow shares the cold
 * keyFlow, filters it down to one prefixed key and re-reads that key's value on each change.
 */
package com.talviren.data.access.local.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import com.talviren.domain.utils.extension.empty
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart

abstract class BaseSharedPreferencesManager {

    abstract val keyPrefix: String

    abstract val preferences: SharedPreferences

    /**
     * The callbackFlow body runs only when collected, so reading the abstract preferences here
     * waits until after subclass setup. Each collector registers its own listener, which
     * awaitClose removes when collection ends.
     */
    private val keyFlow: Flow<String> = callbackFlow {
        // A null key is skipped, since it cannot match any prefixed key.
        val subscription = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> key?.let { trySend(it) } }
        this@BaseSharedPreferencesManager.preferences
            .registerOnSharedPreferenceChangeListener(subscription)
        awaitClose {
            this@BaseSharedPreferencesManager.preferences
                .unregisterOnSharedPreferenceChangeListener(subscription)
        }
    }

    fun hasKey(key: String): Boolean {
        return preferences.contains(keyPrefix + key)
    }

    fun getBoolean(key: String): Boolean {
        // A missing key reads as false.
        return preferences.getBoolean(keyPrefix + key, false)
    }

    fun getBooleanWithDefault(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(keyPrefix + key, defValue)
    }

    fun getBooleanFlow(key: String, defValue: Boolean): Flow<Boolean> {
        return keyFlow.asPrefFlow(key) { listenedKey ->
            getBooleanWithDefault(listenedKey, defValue)
        }
    }

    fun getInt(key: String, defValue: Int): Int {
        return preferences.getInt(keyPrefix + key, defValue)
    }

    fun getIntFlow(key: String, defValue: Int): Flow<Int> {
        return keyFlow.asPrefFlow(key) { listenedKey ->
            getInt(listenedKey, defValue)
        }
    }

    fun getLong(key: String, defValue: Long): Long {
        return preferences.getLong(keyPrefix + key, defValue)
    }

    fun getLongFlow(key: String, defValue: Long): Flow<Long> {
        return keyFlow.asPrefFlow(key) { listenedKey ->
            getLong(listenedKey, defValue)
        }
    }

    fun getString(key: String, defValue: String = String.empty()): String {
        // orEmpty turns a null result into an empty string, so this never returns null.
        return preferences.getString(keyPrefix + key, defValue).orEmpty()
    }

    /**
     * With the null default, a missing key reads null, and mapNotNull drops it. Nothing is emitted
     * until a value is stored.
     */
    fun getStringFlow(key: String, defValue: String? = null): Flow<String> {
        return keyFlow.asPrefFlow(key) { listenedKey ->
            getStoredString(listenedKey, defValue)
        }
    }

    private fun getStoredString(key: String, defValue: String?): String? {
        return preferences.getString(keyPrefix + key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        // Without commit = true, edit applies the change asynchronously to disk, but reads in this
        // process see it at once.
        preferences
            .edit {
                putBoolean(keyPrefix + key, value)
            }
    }

    fun putInt(key: String, value: Int) {
        preferences
            .edit {
                putInt(keyPrefix + key, value)
            }
    }

    fun putLong(key: String, value: Long) {
        preferences
            .edit {
                putLong(keyPrefix + key, value)
            }
    }

    fun putString(key: String, value: String) {
        preferences
            .edit {
                putString(keyPrefix + key, value)
            }
    }

    // Emits the value for [key] once on start, then again each time that key changes.
    private fun <T : Any> Flow<String>.asPrefFlow(
        key: String,
        getBlock: (key: String) -> T?,
    ): Flow<T> {
        // With keyPrefix "user_" and key "theme", only change events for "user_theme" pass the
        // filter. onStart sends the bare key, but mapNotNull reads by key either way, and conflate
        // keeps just the newest value for a slow collector.
        return this
            .filter { listenedKey ->
                listenedKey == keyPrefix + key
            }
            .onStart {
                emit(key)
            }
            .mapNotNull { getBlock(key) }
            .conflate()
    }
}

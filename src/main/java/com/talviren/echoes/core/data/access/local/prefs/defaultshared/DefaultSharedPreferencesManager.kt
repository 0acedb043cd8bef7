/*
 * Reads and writes ints, booleans and strings in the app's default SharedPreferences, using keys
 * exactly as passed. Each store method queues the edit with apply and returns true; if building or
 * applying the edit throws, it logs a warning and returns false. Reads fall back to the caller's
 * default when a key is absent.
 */
package com.talviren.echoes.core.data.access.local.prefs.defaultshared

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.talviren.echoes.core.utils.Log

/**
 * This class handles the setting / getting of basic settings data
 *
 */
class DefaultSharedPreferencesManager(context: Context) {
    private val LOG_TAG = this::class.java.simpleName
    /**
     * This is the file androidx preference screens use by default, so keys here match keys those
     * screens write.
     */
    private val settings: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    operator fun contains(key: String): Boolean {
        return settings.contains(key)
    }

    fun getInt(key: String, defValue: Int): Int {
        return settings.getInt(key, defValue)
    }

    fun storeInt(key: String, value: Int): Boolean {
        try {
            // apply writes to disk asynchronously, so true means the change was queued, not that
            // it was persisted.
            settings.edit().putInt(key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeInt: ", e)
        }

        return false
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return settings.getBoolean(key, defValue)
    }

    fun getBoolean(key: String): Boolean {
        return settings.getBoolean(key, false)
    }

    fun storeBoolean(key: String, value: Boolean): Boolean {
        try {
            settings.edit().putBoolean(key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeBoolean: ", e)
        }

        return false
    }

    fun getString(key: String, defValue: String): String? {
        return settings.getString(key, defValue)
    }

    fun storeString(key: String, value: String): Boolean {
        try {
            settings.edit().putString(key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeString: ", e)
        }

        return false
    }
}

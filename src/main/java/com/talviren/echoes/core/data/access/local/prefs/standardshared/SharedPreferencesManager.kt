/*
 * Wraps a private SharedPreferences file named by PREFS_NAME and puts that same name in front of
 * every key before reading or writing, so callers pass short keys. Getters return the caller's
 * default, or false, or an empty string when a key is missing. Store methods queue the edit with
 * apply and return true; on an exception they log a warning and return false. flush empties the
 * whole file.
 */
package com.talviren.echoes.core.data.access.local.prefs.standardshared

import android.content.Context
import android.content.SharedPreferences
import com.talviren.echoes.core.utils.Log

class SharedPreferencesManager(context: Context) {
    private val settings: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    operator fun contains(key: String): Boolean {
        // Checks the prefixed key, so an entry written under the bare key by other code is not
        // found here.
        return settings.contains(PREFS_NAME + key)
    }

    fun getString(key: String): String {
        // The elvis operator turns a possible null into an empty string, so a missing key and a
        // stored empty value give the same result.
        return settings.getString(PREFS_NAME + key, "") ?: ""
    }

    fun storeString(key: String, value: String): Boolean {
        try {
            settings.edit().putString(PREFS_NAME + key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeString: ", e)
        }

        return false
    }

    fun getStringSet(key: String, defValue: Set<String>): Set<String>? {
        return settings.getStringSet(PREFS_NAME + key, defValue)
    }

    fun storeStringSet(key: String, value: Set<String>): Boolean {
        try {
            settings.edit().putStringSet(PREFS_NAME + key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeStringSet: ", e)
        }
        
        return false
    }

    fun getInt(key: String, defValue: Int): Int {
        return settings.getInt(PREFS_NAME + key, defValue)
    }

    fun storeInt(key: String, value: Int): Boolean {
        try {
            settings.edit().putInt(PREFS_NAME + key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeInt: ", e)
        }
        
        return false
    }

    fun getLong(key: String, defValue: Long): Long {
        return settings.getLong(PREFS_NAME + key, defValue)
    }

    fun storeLong(key: String, value: Long): Boolean {
        try {
            settings.edit().putLong(PREFS_NAME + key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeLong: ", e)
        }
        
        return false
    }

    fun getBoolean(key: String): Boolean {
        return settings.getBoolean(PREFS_NAME + key, false)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return settings.getBoolean(PREFS_NAME + key, defValue)
    }

    fun storeBoolean(key: String, value: Boolean): Boolean {
        try {
            settings.edit().putBoolean(PREFS_NAME + key, value).apply()
            return true
        } catch (e : Exception) {
            Log.w(LOG_TAG, "storeBoolean: ", e)
        }

        return false
    }

    fun flush() {
        // Removes every entry in this file. Unlike the store methods it has no try block, so an
        // exception reaches the caller.
        settings.edit().clear().apply()
    }

    companion object {
        private val LOG_TAG = SharedPreferencesManager::class.java.simpleName
        /**
         * Serves both as the file name and as the prefix added to every key.
         */
        private const val PREFS_NAME = "com.talviren.echoes.preferences"
    }
}

/*
 * Persists playback pitch and speed as floats in a private SharedPreferences file and reads them
 * back, falling back to 1.0 for either value when nothing was saved.
 */
package com.talviren.player.playback.data

import android.content.Context
import android.content.SharedPreferences

class PlayerOptionsCacheRepository(context: Context) {

    private val settings: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun getFloat(key: String, defValue: Float): Float {
        // Every stored key is the preferences file name followed by the bare key; getFloat,
        // storeFloat and contains all add the same prefix, so callers always pass the unprefixed
        // key.
        return settings.getFloat(PREFS_NAME + key, defValue)
    }

    private fun storeFloat(key: String, value: Float) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read straight after a store already sees the new value.
        settings.edit().putFloat(PREFS_NAME + key, value).apply()
    }

    fun contains(key: String): Boolean {
        return settings.contains(PREFS_NAME + key)
    }

    fun getPlaybackPitch(): Float =
        getFloat(PLAYBACK_PITCH_PREFERENCES_KEY, DEFAULT_PLAYBACK_PITCH_VALUE)

    fun getPlaybackSpeed(): Float =
        getFloat(PLAYBACK_SPEED_PREFERENCES_KEY, DEFAULT_PLAYBACK_SPEED_VALUE)

    fun storePlaybackPitch(pitch: Float) = storeFloat(PLAYBACK_PITCH_PREFERENCES_KEY, pitch)
    fun storePlaybackSpeed(speed: Float) = storeFloat(PLAYBACK_SPEED_PREFERENCES_KEY, speed)

    companion object {
        private const val PREFS_NAME = "com.talviren.player.preferences.playback"
        private const val PLAYBACK_SPEED_PREFERENCES_KEY = "PLAYBACK_SPEED_PREFERENCES_KEY"
        private const val PLAYBACK_PITCH_PREFERENCES_KEY = "PLAYBACK_PITCH_PREFERENCES_KEY"

        // Returned by the getters when no value has been stored for that key.
        const val DEFAULT_PLAYBACK_SPEED_VALUE = 1.0f
        const val DEFAULT_PLAYBACK_PITCH_VALUE = 1.0f
    }
}

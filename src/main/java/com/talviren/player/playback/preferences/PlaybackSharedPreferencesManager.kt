/*
 * Persists playback pitch and speed as floats in a private SharedPreferences file, returning 1.0
 * when nothing has been stored yet. Every key is prefixed with the file name before it reaches
 * SharedPreferences, so the getter, the store method and contains all address the same entries.
 * Stores use apply, so a write is queued rather than awaited.
 */
package com.talviren.player.playback.preferences

import android.content.Context
import android.content.SharedPreferences

class PlaybackSharedPreferencesManager(context: Context) {

    companion object {
        const val DEFAULT_PLAYBACK_PITCH_VALUE = 1.0F
        const val DEFAULT_PLAYBACK_SPEED_VALUE = 1.0F

        private const val PREFS_NAME = "com.talviren.player.preferences.playback"
        private const val PLAYBACK_PITCH_PREFERENCES_KEY = "PLAYBACK_PITCH_PREFERENCES_KEY"
        private const val PLAYBACK_SPEED_PREFERENCES_KEY = "PLAYBACK_SPEED_PREFERENCES_KEY"
    }

    private val settings: SharedPreferences =
        context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )

    private fun getFloat(key: String, defValue: Float): Float {
        // The prefix must stay the same in all three helpers, or values stored under the old form
        // stop being found.
        return settings.getFloat("$PREFS_NAME$key", defValue)
    }

    private fun storeFloat(key: String, value: Float) {
        settings.edit().putFloat("$PREFS_NAME$key", value).apply()
    }

    /**
     * Takes the bare key name, such as "PLAYBACK_SPEED_PREFERENCES_KEY", and adds the prefix
     * itself.
     */
    operator fun contains(key: String): Boolean {
        return settings.contains("$PREFS_NAME$key")
    }

    fun getPlaybackPitch(): Float {
        return getFloat(
            PLAYBACK_PITCH_PREFERENCES_KEY,
            DEFAULT_PLAYBACK_PITCH_VALUE
        )
    }

    fun getPlaybackSpeed(): Float {
        return getFloat(
            PLAYBACK_SPEED_PREFERENCES_KEY,
            DEFAULT_PLAYBACK_SPEED_VALUE
        )
    }

    fun storePlaybackPitch(playbackPitch: Float) {
        storeFloat(PLAYBACK_PITCH_PREFERENCES_KEY, playbackPitch)
    }

    fun storePlaybackSpeed(playbackSpeed: Float) {
        storeFloat(PLAYBACK_SPEED_PREFERENCES_KEY, playbackSpeed)
    }
}

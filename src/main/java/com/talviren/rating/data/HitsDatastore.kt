/*
 * Keeps one integer hit counter per tag in a private SharedPreferences file, under the fixed
 * prefix plus the tag. Unseen tags read as 0. addHit reads the current count and writes it back
 * plus one. clear drops every counter.
 */
package com.talviren.rating.data

import android.content.Context
import android.content.SharedPreferences

internal class HitsDatastore(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )

    fun clear() {
        preferences.edit().clear().apply()
    }

    fun addHit(tag: String) {
        // Empty tags are never counted.
        if (tag.isEmpty()) {
            return
        }
        // For example, a stored 2 becomes 3.
        val newHitCount = getHitCount(tag) + 1
        preferences.edit().putInt(getKey(tag), newHitCount).apply()
    }

    fun getHitCount(tag: String): Int {
        return preferences.getInt(getKey(tag), 0)
    }

    private fun getKey(tag: String): String {
        return PREFS_HIT_TAG_KEY_PREFIX + tag
    }

    companion object {

        private const val PREFS_NAME = "com.radiofance.rating.hits.prefs.name"
        private const val PREFS_HIT_TAG_KEY_PREFIX = "HIT_TAG_KEY_"
    }
}

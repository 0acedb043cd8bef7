/*
 * Stores a single postpone counter in its own private SharedPreferences file. It reads 0 when
 * unset, and writes go through apply.
 */
package com.talviren.rating.data

import android.content.Context
import android.content.SharedPreferences

internal class PostponeDatastore(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )

    var count: Int
        get() = preferences.getInt(PREFS_POSTPONE_COUNT_KEY, 0)
        set(countPostpone) = preferences.edit().putInt(PREFS_POSTPONE_COUNT_KEY, countPostpone).apply()

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {

        /**
         * A stored count equal to this marks the user as opted out, which RfRating's isOptout
         * checks.
         */
        const val POSTPONE_INFINITE = -1

        private const val PREFS_NAME = "com.radiofance.rating.postpone.prefs.name"
        private const val PREFS_POSTPONE_COUNT_KEY = "PREFS_POSTPONE_COUNT_KEY"
    }
}

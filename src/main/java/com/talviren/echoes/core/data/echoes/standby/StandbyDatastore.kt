/*
 * Stores two standby settings, an on/off flag and a time in milliseconds, as properties that read
 * and write SharedPreferencesManager on every access and keep no copy of their own.
 */
package com.talviren.echoes.core.data.echoes.standby

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager

class StandbyDatastore(private val sharedPreferencesManager: SharedPreferencesManager) {

    companion object {
        private const val STANDBY_IS_ACTIVATED_KEY = "STANDBY_IS_ACTIVATED_KEY"
        private const val STANDBY_TIME_KEY = "STANDBY_TIME_KEY"
    }

    var isStandbyActivated: Boolean
        get() = sharedPreferencesManager.getBoolean(STANDBY_IS_ACTIVATED_KEY)
        set(value) {
            sharedPreferencesManager.storeBoolean(STANDBY_IS_ACTIVATED_KEY, value)
        }

    /**
     * Reads 0 when nothing has been stored under STANDBY_TIME_KEY, so callers cannot tell an unset
     * time from zero.
     */
    var standbyTimeInMillis: Long
        get() = sharedPreferencesManager.getLong(STANDBY_TIME_KEY, 0L)
        set(value) {
            sharedPreferencesManager.storeLong(STANDBY_TIME_KEY, value)
        }

}

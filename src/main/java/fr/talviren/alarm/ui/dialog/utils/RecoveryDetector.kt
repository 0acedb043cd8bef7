/*
 * Checks whether the private "prefs" preferences file holds either of two known keys, reporting
 * only the keys' presence and never reading their values.
 */
package fr.talviren.alarm.ui.dialog.utils

import android.content.Context
import android.content.SharedPreferences

class RecoveryDetector(private val context: Context) {
    /**
     * Opened lazily on the first check, so constructing the detector does not touch storage.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(
            "prefs",
            Context.MODE_PRIVATE
        )
    }

    fun hasRecoverableAlarms(): Boolean {
        // True when either key exists, even if its stored value is false or empty.
        return preferences.contains("com.talviren.radio.talviren.TalviRenAlarmIsActivated") || preferences.contains(
            PREFS_OLD_LIST
        )
    }

    companion object {
        // Old data
        private const val PREFS_OLD_LIST = "AlarmsList"
    }
}

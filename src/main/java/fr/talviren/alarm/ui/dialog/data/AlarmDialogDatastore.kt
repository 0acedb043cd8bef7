/*
 * Stores three yes/no flags about alarm dialogs in a private preferences file. Each store method
 * writes one flag with apply(), which updates the in-memory values at once and saves to disk in
 * the background. Each getter reads its flag with a default of false, so a flag that was never
 * stored, or was wiped by clear(), reads as false.
 */
package fr.talviren.alarm.ui.dialog.data

import android.content.Context

class AlarmDialogDatastore(context: Context) {

    private val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Removes every key in this preferences file, so all three getters return false afterwards.
     */
    fun clear() = preferences.edit().clear().apply()

    /**
     * With no argument this marks the flag true; passing false resets it.
     */
    fun storeDialogRecoveryHasBeenShown(value: Boolean = true) =
        preferences.edit().putBoolean(PREFS_DIALOG_RECOVERY_HAS_BEEN_SHOWN_KEY, value).apply()

    val dialogRecoveryHasBeenShown
        get() = preferences.getBoolean(PREFS_DIALOG_RECOVERY_HAS_BEEN_SHOWN_KEY, false)

    fun storeDialogBatteryOptimizationWarningHasBeenShown(value: Boolean = true) = preferences.edit()
        .putBoolean(PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_HAS_BEEN_SHOWN_KEY, value).apply()

    val dialogBatteryOptimizationWarningHasBeenShown
        get() = preferences.getBoolean(PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_HAS_BEEN_SHOWN_KEY, false)

    /**
     * Kept apart from the "has been shown" flag, so the warning can be shown without the user
     * opting out.
     */
    fun storeDialogBatteryOptimizationWarningNeverShowAgain(value: Boolean = true) =
        preferences.edit().putBoolean(PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_NEVER_SHOW_AGAIN_KEY, value).apply()

    val dialogBatteryOptimizationWarningNeverShowAgain
        get() = preferences.getBoolean(PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_NEVER_SHOW_AGAIN_KEY, false)

    companion object {
        private const val PREFS_NAME = "com.radiofance.alarm.dialog.prefs.name"
        private const val PREFS_DIALOG_RECOVERY_HAS_BEEN_SHOWN_KEY = "PREFS_DIALOG_RECOVERY_HAS_BEEN_SHOWN_KEY"
        private const val PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_HAS_BEEN_SHOWN_KEY =
            "PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_HAS_BEEN_SHOWN_KEY"
        private const val PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_NEVER_SHOW_AGAIN_KEY =
            "PREFS_DIALOG_BATTERY_OPTIMIZATION_WARNING_NEVER_SHOW_AGAIN_KEY"
    }
}

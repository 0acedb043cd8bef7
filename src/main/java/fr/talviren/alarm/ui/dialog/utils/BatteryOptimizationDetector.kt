/*
 * Decides whether to warn about battery optimisation by asking PowerManager whether the app is
 * exempted.
 */
package fr.talviren.alarm.ui.dialog.utils

import android.content.Context
import android.os.Build
import android.os.PowerManager

/**
 * Tells whether the system may delay alarms: from API 23 on, battery optimisation stays on for the
 * app unless the user has exempted it.
 */
class BatteryOptimizationDetector(private val context: Context) {
    fun shouldBeWarn(): Boolean {
        // Before API 23 there is no such check, so no warning is given.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return !powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }
}

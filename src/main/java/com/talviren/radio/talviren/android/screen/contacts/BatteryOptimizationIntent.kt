/*
 * Builds the intent that asks the system to exempt this app's own package from battery
 * optimisation, or returns null when it cannot be used.
 */
package com.talviren.radio.talviren.android.screen.contacts

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * The system dialog asking the user to exempt the app from battery optimisation (it answers
 * RESULT_OK when the user accepts). Null before API 23 or when no activity handles it.
 */
object BatteryOptimizationIntent {
    @SuppressLint("BatteryLife")
    fun create(context: Context): Intent? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return null
        // The data URI names this app's package, which tells the system dialog which app to
        // exempt.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:${context.packageName}"))
        // Because resolveActivity is checked first, a caller given a non-null intent can start it
        // without meeting ActivityNotFoundException.
        return intent.takeIf { it.resolveActivity(context.packageManager) != null }
    }
}

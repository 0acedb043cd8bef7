/*
 * Holds no state: both methods look up the activity behind the given Context and change its
 * window. The colour overload paints the bar and then sets light icons through the other overload.
 */
package com.talviren.radio.talviren.android.common.statusbar

import android.content.Context
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import app.alarm.util.findActivity
import com.talviren.design.atoms.statusbar.StatusIconProperty
import com.talviren.radio.talviren.android.utils.NightModeUtils
import javax.inject.Inject

/**
 * Sets the colour of the status bar icons of the activity a screen is shown in.
 */
class StatusBarViewModel @Inject constructor() : ViewModel() {

    /**
     * DARK gives dark icons (for a light bar), LIGHT light icons, SYSTEM the icons of the current
     * theme (dark icons unless the dark theme is on). Nothing happens outside an activity.
     */
    fun applyProperty(context: Context, property: StatusIconProperty) {
        val activity = context.findActivity() ?: return
        // Setting isAppearanceLightStatusBars to true draws dark icons, which is why DARK maps to
        // true and LIGHT to false.
        val darkIcons = when (property) {
            StatusIconProperty.DARK -> true
            StatusIconProperty.LIGHT -> false
            // With the dark theme on, this gives false, so the icons are light.
            StatusIconProperty.SYSTEM -> !NightModeUtils.isDarkTheme(activity.applicationContext)
        }
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = darkIcons
    }

    /** Paints the status bar in [background]'s colour, with light icons over it. */
    fun applyProperty(context: Context, background: StatusIconProperty.Background.Color) {
        val activity = context.findActivity() ?: return
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = background.color
        // Icons are set light regardless of the colour given.
        applyProperty(activity, StatusIconProperty.LIGHT)
    }
}

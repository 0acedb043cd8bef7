package com.talviren.design.compose.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

/**
 * This will set the status bar in a immersive way.
 *
 * WARNING : Don't forget to call [UpdateStatusBarIconColors] to set the status bar icons colors
 * on camera preview or image.
 *
 * @param localView The android specific [View].
 * @param cutout if true, the status bar color is transparent instead of the theme color.
 * @param lightIcons is the current theme light; overrides [defaultLightIcons] when not null.
 * @param shouldUseColors should the currentBarColor and the status bar icons be set.
 * @param defaultLightIcons should the current status bar color be approved according to
 * whether the theme is light or not.
 */
@Composable
@Suppress("ComplexCondition")
public fun SetStatusBarAppearance(
    localView: View,
    shouldUseColors: Boolean,
    cutout: Boolean = false,
    lightIcons: Boolean? = null,
    defaultLightIcons: Boolean
) {
    // An explicit lightIcons wins over the caller's default.
    val refLightIcons = lightIcons ?: defaultLightIcons
    // Read here because MaterialTheme is only readable in composition, not inside SideEffect.
    val defaultBarColor = MaterialTheme.colorScheme.surface.toArgb()
    // Skipped in edit mode (layout preview), where there is no real window to change.
    if (!localView.isInEditMode) {
        // Runs after every successful composition, so the window follows the latest arguments.
        SideEffect {
            // Lets content draw behind the status bar while keeping insets stable.
            @Suppress("DEPRECATION")
            localView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (shouldUseColors) {
                val currentBarColor = run {
                    if (cutout) {
                        Color.Transparent.toArgb()
                    } else {
                        defaultBarColor
                    }
                }
                // With no window found, icons and bar color are left unchanged.
                localView.context.findWindow()?.apply {
                    WindowCompat.getInsetsController(this, localView).apply {
                        // Inverted: light icons need isAppearanceLightStatusBars false, since true
                        // gives dark icons.
                        isAppearanceLightStatusBars = !refLightIcons
                    }
                    @Suppress("DEPRECATION")
                    statusBarColor = currentBarColor
                }
            }
        }
    }
}

/**
 * This will update the status bar icons colors.
 *
 * @param localView The android specific [View].
 * @param refLightIcons should the current status bar color be approved according to whether
 * the theme is light or not.
 */
@Composable
public fun UpdateStatusBarIconColors(localView: View, refLightIcons: Boolean) {
    // Same edit mode guard as SetStatusBarAppearance.
    if (!localView.isInEditMode) {
        SideEffect {
            localView.context.findWindow()?.apply {
                WindowCompat.getInsetsController(this, localView).apply {
                    isAppearanceLightStatusBars = !refLightIcons
                }
            }
        }
    }
}

/** The window of the activity this context belongs to (unwrapping context wrappers), if any. */
private tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}

/*
 * Maps the user's theme preference to an AppCompat default night mode and reads whether the
 * current resources are in dark theme. System follows the platform setting on Android 10 and up or
 * on a detected One UI device, and otherwise falls back to night mode driven by battery saver.
 */
package com.talviren.radio.talviren.android.utils

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.talviren.radio.talviren.android.R
import com.talviren.domain.settings.model.UserPreferenceEntity

object NightModeUtils {

    var nightMode: Boolean = false

    /**
     * Computed once on first access, so the reflection lookup runs at most once per process.
     */
    private val isRunningSamsungOneUi: Boolean by lazy { isSamsungDevice() }

    /**
     * Reads Samsung's platform version field SEM_PLATFORM_INT.
     * A value above 90000 is treated as One UI; any failure means it is not.
     */
    private fun isSamsungDevice(): Boolean = try {
        Build.VERSION::class.java.getDeclaredField("SEM_PLATFORM_INT").getInt(null) > 90000
    } catch (e: Exception) {
        false
    }

    private fun isSamsungOneUi(): Boolean = isRunningSamsungOneUi

    fun applyTheme(theme: UserPreferenceEntity.Theme) {
        val mode = when (theme) {
            is UserPreferenceEntity.Theme.Light -> AppCompatDelegate.MODE_NIGHT_NO
            is UserPreferenceEntity.Theme.Dark -> AppCompatDelegate.MODE_NIGHT_YES
            is UserPreferenceEntity.Theme.System -> when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                isSamsungOneUi() -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                else -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            }
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    /**
     * Reflects the resource qualifiers of the given context, not the stored preference.
     */
    fun isDarkTheme(applicationContext: Context): Boolean =
        applicationContext.resources.getBoolean(R.bool.is_dark_theme)
}

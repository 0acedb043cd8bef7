/*
 * Lists the display themes, each tied to a string resource whose value is the stored key, and maps
 * a stored key back to the domain theme by comparing it with each resource string resolved through
 * the injected Context.
 */
package com.talviren.data.echoes.settings.model

import android.content.Context
import com.talviren.data.R
import com.talviren.domain.settings.model.UserPreferenceEntity.Theme as Theme2
import javax.inject.Inject

enum class Theme(val labelRes: Int) {
    SYSTEM(R.string.settings_display_theme_system_entry_value),
    LIGHT(R.string.settings_display_theme_light_entry_value),
    DARK(R.string.settings_display_theme_dark_entry_value),
    ;

    class ThemeMapper @Inject constructor(
        private val context: Context,
    ) {
        // Unknown keys fall back to the light theme
        fun fromStorageKey(storageKey: String): Theme2 = when (storageKey) {
            // Branches are tried in order, and any key that matches none of the three labels gives
            // Light.
            context.getString(SYSTEM.labelRes) -> Theme2.System
            context.getString(DARK.labelRes) -> Theme2.Dark
            context.getString(LIGHT.labelRes) -> Theme2.Light
            else -> Theme2.Light
        }
    }
}

package com.talviren.domain.analytic.usecase

import com.talviren.analytics.analytic
import com.talviren.domain.settings.model.UserPreferenceEntity.Theme

/**
 * Maps the chosen theme to a label; for example, System with isSystemDark true reports sombre.
 */
internal fun TrackUserPropertiesUseCase.trackThemeChanged(
    theme: Theme,
    isSystemDark: Boolean,
) {
    // The system theme is reported according to the device's current dark mode
    val value = when (theme) {
        Theme.System -> if (isSystemDark) "sombre" else "clair"
        Theme.Light -> "clair"
        Theme.Dark -> "sombre"
    }

    // The label is computed first, but nothing is sent while tracking is disabled.
    if (isTrackingEnabled) {
        analytics.track(
            analytic = analytic(
                block = ThemeChangedAnalytic(
                    theme = value,
                ),
            ),
        )
    }
}

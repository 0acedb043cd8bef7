package com.talviren.domain.analytic.usecase

import com.talviren.analytics.analytic
import settings.AutoPlay

/**
 * Maps the chosen theme to a label; for example, System with isSystemDark true reports sombre.
 */
internal fun TrackUserPropertiesUseCase.trackThemeChanged(
    theme: AutoPlay.Theme,
    isSystemDark: Boolean,
) {
    // The system theme is reported according to the device's current dark mode
    val value = when (theme) {
        AutoPlay.Theme.System -> if (isSystemDark) "sombre" else "clair"
        AutoPlay.Theme.Light -> "clair"
        AutoPlay.Theme.Dark -> "sombre"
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

/*
 * Amplitude block that sets the theme user property from the given string through SetThemeProperty
 * and setUserProperty.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.AmplitudeBuilder

internal class ApplyThemeProperty(
    private val theme: String,
) : (AmplitudeBuilder) -> Unit {
    override fun invoke(amplitude: AmplitudeBuilder) {
        amplitude.setUserProperty(SetThemeProperty(theme))
    }
}

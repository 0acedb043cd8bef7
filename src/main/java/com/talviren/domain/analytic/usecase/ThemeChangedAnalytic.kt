/*
 * Analytic block for a theme change that sends only the amplitude theme property, through
 * ApplyThemeProperty, with no batch part.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.amplitude
import com.talviren.analytics.AnalyticBuilder

internal class ThemeChangedAnalytic(
    private val theme: String,
) : (AnalyticBuilder) -> Unit {
    override fun invoke(analytic: AnalyticBuilder) {
        analytic.amplitude(
            block = ApplyThemeProperty(theme),
        )
    }
}

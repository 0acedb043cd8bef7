package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

/**
 * From updateThemePreference, theme is already mapped to clair or sombre, never System.
 */
internal class SetThemeProperty(
    private val theme: String,
) : (PropertyBuilder) -> Unit {
    override fun invoke(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("theme")
        propertyBuilder.value(theme)
    }
}

/*
 * Writes the "podcast" Amplitude property for a show click from the title given at construction.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class TrackShowClickPodcast(private val title: String) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("podcast")
        propertyBuilder.value(title)
    }
}

/*
 * Writes the "podcast_enfant" Amplitude property for a show click, using the title given at
 * construction unchanged.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

internal class TrackShowClickChildPodcast(private val title: String) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("podcast_enfant")
        propertyBuilder.value(title)
    }
}

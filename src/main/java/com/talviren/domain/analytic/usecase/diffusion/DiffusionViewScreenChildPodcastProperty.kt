/*
 * DiffusionViewScreenAmplitudeBlock builds this only when the ViewScreen's serieTitle is non-null,
 * so the value is never null and this is the event's last property.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder

/**
 * Adds the "podcast_enfant" property, set to the given string as it stands.
 */
internal class DiffusionViewScreenChildPodcastProperty(private val podcastChild: String) :
    (PropertyBuilder) -> Unit {

    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "podcast_enfant"
        addProperty.value = podcastChild
    }
}

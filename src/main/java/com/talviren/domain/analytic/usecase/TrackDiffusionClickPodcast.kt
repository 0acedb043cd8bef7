/*
 * Writes the "podcast" Amplitude property for a diffusion click, taking its value from the event's
 * showTitle rather than the diffusion's own title.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent

internal class TrackDiffusionClickPodcast(private val clickEvent: DiffusionClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("podcast")
        propertyBuilder.value(clickEvent.showTitle)
    }
}

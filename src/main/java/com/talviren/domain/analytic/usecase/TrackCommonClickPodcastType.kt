/*
 * Writes the "type_podcast" Amplitude property for a search click from the event's showKind,
 * passing TrackCommonClickAntenna, whose invoke returns "antenne", to orDefault as the default.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent
import com.talviren.domain.utils.extension.orDefault

internal class TrackCommonClickPodcastType(private val clickEvent: SearchClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("type_podcast")
        propertyBuilder.value(clickEvent.showKind.orDefault(TrackCommonClickAntenna))
    }
}

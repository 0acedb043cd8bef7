/*
 * Writes the "type_clic" Amplitude property for a diffusion click, chosen from the event's
 * subtype.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent

internal class TrackDiffusionClickType(private val clickEvent: DiffusionClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("type_clic")
        // The when has no else branch, so it compiles only while Cell and Play cover every
        // DiffusionClickEvent; a new subtype must be mapped here.
        propertyBuilder.value(
            when (clickEvent) {
                is DiffusionClickEvent.Cell -> "vignette"
                is DiffusionClickEvent.Play -> "play_pause"
            },
        )
    }
}

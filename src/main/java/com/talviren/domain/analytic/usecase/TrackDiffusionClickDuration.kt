/*
 * Writes the "duree_contenu" Amplitude property as a decimal string of whole seconds, taken from
 * the click event's diffusion duration.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class TrackDiffusionClickDuration(private val clickEvent: DiffusionClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        // inWholeSeconds truncates toward zero, so 90500 ms becomes "90" and anything under 1000
        // ms becomes "0".
        propertyBuilder.name("duree_contenu")
        // The event holds the duration in milliseconds
        propertyBuilder.value(
            clickEvent.diffusionDuration
                .toDuration(DurationUnit.MILLISECONDS)
                .inWholeSeconds
                .toString(),
        )
    }
}

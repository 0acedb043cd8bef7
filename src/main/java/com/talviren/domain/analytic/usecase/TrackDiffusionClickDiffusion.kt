/*
 * Writes the "diffusion" Amplitude property from the event's diffusionTitle; it takes any
 * DiffusionClickEvent, so Cell and Play clicks report it alike.
 */
package com.talviren.domain.analytic.usecase

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.TrackSearchScreenUseCase.SearchEvent.SearchClickEvent.DiffusionClickEvent

internal class TrackDiffusionClickDiffusion(private val clickEvent: DiffusionClickEvent) {
    fun addProperties(propertyBuilder: PropertyBuilder) {
        propertyBuilder.name("diffusion")
        propertyBuilder.value(clickEvent.diffusionTitle)
    }
}

/*
 * Writes the podcast property with the ViewScreen's showTitle, added fourth, right after the three
 * station properties; the share path's AT Internet block sends a show title too, but from the
 * DiffusionDto.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase.DiffusionAnalytic

internal class DiffusionViewScreenPodcastProperty(
    private val diffusionAnalytic: DiffusionAnalytic,
) : (PropertyBuilder) -> Unit {

    /**
     * The cast throws ClassCastException unless given a ViewScreen, so this only belongs in the
     * view branch.
     */
    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "podcast"
        addProperty.value = (diffusionAnalytic as DiffusionAnalytic.ViewScreen).showTitle
    }
}

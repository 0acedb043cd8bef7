/*
 * Writes the date_diffusion property of the view-screen Amplitude event from the ViewScreen's
 * start time, added last among the fixed properties.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase.DiffusionAnalytic
import com.talviren.domain.analytic.formatter.DateTrackingFormatter

internal class DiffusionViewScreenDateProperty(
    private val diffusionAnalytic: DiffusionAnalytic,
) : (PropertyBuilder) -> Unit {

    /**
     * Only valid for a ViewScreen, or the cast throws. startTime is a Long turned into text by
     * DateTrackingFormatter.
     */
    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "date_diffusion"
        // A new DateTrackingFormatter is built on every invoke rather than shared between calls.
        addProperty.value = DateTrackingFormatter().format((diffusionAnalytic as DiffusionAnalytic.ViewScreen).startTime)
    }
}

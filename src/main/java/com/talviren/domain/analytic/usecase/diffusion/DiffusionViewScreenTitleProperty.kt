/*
 * Writes the diffusion property, added fifth just after podcast, so one event carries both the
 * show title and the diffusion title under separate keys.
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase.DiffusionAnalytic

internal class DiffusionViewScreenTitleProperty(
    private val diffusionAnalytic: DiffusionAnalytic,
) : (PropertyBuilder) -> Unit {

    /**
     * Throws ClassCastException for anything but a ViewScreen; the value is the diffusion title,
     * not the show title.
     */
    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "diffusion"
        addProperty.value = (diffusionAnalytic as DiffusionAnalytic.ViewScreen).title
    }
}

/*
 * Writes type_podcast from the ViewScreen's showKind, added sixth by
 * DiffusionViewScreenAmplitudeBlock. Example: a showKind of "replay" is sent as "replay", while a
 * null showKind is sent as "antenne".
 */
package com.talviren.domain.analytic.usecase.diffusion

import com.talviren.analytics.amplitude.dsl.PropertyBuilder
import com.talviren.domain.analytic.usecase.diffusion.TrackDiffusionScreenUseCase.DiffusionAnalytic
import com.talviren.domain.utils.extension.orDefault

internal class DiffusionViewScreenPodcastTypeProperty(
    private val diffusionAnalytic: DiffusionAnalytic,
) : (PropertyBuilder) -> Unit {

    /**
     * Must be given a ViewScreen or the cast throws. When showKind is null, the value falls back
     * to "antenne".
     */
    override fun invoke(addProperty: PropertyBuilder) {
        addProperty.key = "type_podcast"
        addProperty.value = (diffusionAnalytic as DiffusionAnalytic.ViewScreen).showKind.orDefault { "antenne" }
    }
}
